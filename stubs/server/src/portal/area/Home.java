package portal.area;

import com.google.gson.JsonObject;
import portal.Area;
import portal.Data;
import portal.Endpoint;
import portal.Request;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The dashboard's feeds: banners, a day's attendance, the week's practice work. */
public class Home implements Area {
    static final DateTimeFormatter DAY_MONTH_YEAR = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    @Override
    public void register(Map<String, Endpoint> endpoints, Data data) {
        endpoints.put("fetch_banner", r -> {
            JsonObject answer = new JsonObject();
            answer.add("banners", data.list("banners"));
            return Data.ok(answer);
        });
        endpoints.put("nstudent_attendanceForIOS", r -> dashboardAttendance(data, r));
        endpoints.put("stu_hw_forweek", r -> practiceWorkOfWeek(data, r));
    }

    /** P, A or H (holiday) for a student on a day: absences are in the seed, Sundays are holidays, else present. */
    static String attendance(Data data, String studentID, LocalDate day) {
        if (day.getDayOfWeek() == DayOfWeek.SUNDAY) return "H";
        for (JsonObject row : data.filter("absences", "studentID", studentID)) {
            if (Data.date(row, "date").equals(day)) return "A";
        }
        return "P";
    }

    /** Today's and yesterday's attendance, "today,yesterday". */
    private static Object dashboardAttendance(Data data, Request r) {
        if (Students.student(data, r.get("studentID")) == null) return Data.failure("no such student");
        LocalDate day = LocalDate.parse(r.get("at_date"), DAY_MONTH_YEAR);
        JsonObject answer = new JsonObject();
        answer.addProperty("data", attendance(data, r.get("studentID"), day) + "," + attendance(data, r.get("studentID"), day.minusDays(1)));
        return Data.ok(answer);
    }

    /** The practice work given to the student's class in the last seven days, newest first. */
    private static Object practiceWorkOfWeek(Data data, Request r) {
        JsonObject student = Students.student(data, r.get("student_id"));
        if (student == null) return Data.failure("no such student");
        List<JsonObject> week = new ArrayList<>();
        for (JsonObject work : Students.ofClass(data, "homework", student)) {
            if (!Data.date(work, "from_date").isBefore(LocalDate.now().minusDays(6))) week.add(work);
        }
        if (week.isEmpty()) return Data.failure("no practice work this week");
        week.sort((a, b) -> b.get("from_date").getAsString().compareTo(a.get("from_date").getAsString()));
        JsonObject answer = new JsonObject();
        answer.add("data", Data.array(week));
        return Data.ok(answer);
    }
}
