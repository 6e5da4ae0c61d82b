// Part of the stand-in for the school-portal web service (stubs/server; see SchoolPortal.java), which can't be had here.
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The dashboard's feeds: banners, a day's attendance, the week's practice work, a user's notifications. */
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
        endpoints.put("show_notification", r -> notifications(data, r));
    }

    /**
     * What was sent to a user, newest first: the notices for their type, the practice work of their (or their
     * children's) classes and the children's medical alerts; extra_perameters names the notice or practice work.
     */
    private static Object notifications(Data data, Request r) {
        String type = r.get("userType");
        JsonObject user = Accounts.user(data, type, r.get("userID"));
        if (user == null) return Data.failure("no such user");
        List<JsonObject> students = type.equals("Parent") ? data.filter("students", "parentID", r.get("userID"))
                : type.equals("Student") ? List.of(user) : List.of();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject notice : Notices.visible(data, type)) {
            String day = notice.get("date").getAsString();
            rows.add(notification("N" + notice.get("noticeID").getAsString(), "Notice Added", day.length() == 10 ? day + " 09:00:00" : day,
                    r.get("userID"), notice.get("title").getAsString(), notice.get("noticeID").getAsString()));
        }
        Set<String> works = new HashSet<>();
        for (JsonObject student : students) {
            for (JsonObject work : Students.ofClass(data, "homework", student)) {
                String id = work.get("home_work_id").getAsString();
                if (works.add(id)) rows.add(notification("P" + id, "Practicework Added", work.get("added_on").getAsString(), r.get("userID"),
                        work.get("subject_name").getAsString() + ": " + work.get("home_work_title").getAsString(), id));
            }
            for (JsonObject alert : data.filter("medical_alerts", "studentID", student.get("studentID").getAsString())) {
                rows.add(notification("M" + alert.get("alertID").getAsString(), "Medical", alert.get("added_on").getAsString(), r.get("userID"),
                        alert.get("title").getAsString(), student.get("studentID").getAsString()));
            }
        }
        if (rows.isEmpty()) return Data.failure("no notifications");
        rows.sort((a, b) -> b.get("added_on").getAsString().compareTo(a.get("added_on").getAsString()));
        JsonObject answer = new JsonObject();
        answer.add("data", Data.array(rows));
        return Data.ok(answer);
    }

    private static JsonObject notification(String id, String category, String addedOn, String userID, String title, String extra) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("category", category);
        row.addProperty("added_on", addedOn);
        row.addProperty("user_id", userID);
        row.addProperty("title", title);
        row.addProperty("extra_perameters", extra);
        row.addProperty("link", ""); // the old UI reads it; no notification links elsewhere
        return row;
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
            if (Data.date(work, "from_date").isBefore(LocalDate.now().minusDays(6))) continue;
            JsonObject row = work.deepCopy();
            row.addProperty("a_year", School.year(data));
            week.add(row);
        }
        if (week.isEmpty()) return Data.failure("no practice work this week");
        week.sort((a, b) -> b.get("from_date").getAsString().compareTo(a.get("from_date").getAsString()));
        JsonObject answer = new JsonObject();
        answer.add("data", Data.array(week));
        return Data.ok(answer);
    }
}
