// Part of the stand-in for the school-portal web service (stubs/server; see SchoolPortal.java), which can't be had here.
package portal.area;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import portal.Area;
import portal.Data;
import portal.Endpoint;
import portal.Request;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Practice work (homework, seed key "homework") by day and by id; the attachments are served from /uploads/homework/. */
public class PracticeWork implements Area {
    static final String FILES = "http://www.school-portal.example/uploads/homework/";

    @Override
    public void register(Map<String, Endpoint> endpoints, Data data) {
        endpoints.put("student_homework_show", r -> ofDay(data, r));
        endpoints.put("fetch_homework_byid", r -> byId(data, r));
    }

    /** The work of the student's class that runs on the day asked (yyyy-M-d; the old UI's d-M-yyyy), its attachments as full URLs. */
    private static Object ofDay(Data data, Request r) {
        JsonObject student = Students.student(data, r.get("student_id"));
        if (student == null) return Data.failure("no such student");
        LocalDate day;
        try {
            day = OldUi.day(r.get("date"), Canteen.YEAR_MONTH_DAY);
        } catch (DateTimeParseException e) {
            return Data.failure("bad date");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject work : Students.ofClass(data, "homework", student)) {
            if (day.isBefore(Data.date(work, "from_date")) || day.isAfter(Data.date(work, "to_date"))) continue;
            JsonObject row = Data.pick(work, "added_on", "font_type", "from_date", "to_date", "home_work_instruction", "home_work_title", "subject_name");
            row.addProperty("a_year", School.year(data));
            List<String> urls = new ArrayList<>();
            for (String name : work.get("home_work_attachment").getAsString().split(",")) if (!name.isEmpty()) urls.add(FILES + name);
            row.addProperty("home_work_attachment", String.join(",", urls));
            rows.add(row);
        }
        rows.sort((a, b) -> b.get("from_date").getAsString().compareTo(a.get("from_date").getAsString()));
        JsonObject answer = new JsonObject();
        answer.add("data", Data.array(rows));
        return Data.ok(answer);
    }

    /** One piece of work: its attachments as file names, with the path they are served under. */
    private static Object byId(Data data, Request r) {
        JsonObject work = data.find("homework", "home_work_id", r.get("id"));
        if (work == null) return Data.failure("no such practice work");
        JsonObject row = new JsonObject();
        row.addProperty("hw_id", work.get("home_work_id").getAsString());
        row.addProperty("title", work.get("home_work_title").getAsString());
        row.addProperty("instructions", work.get("home_work_instruction").getAsString());
        row.addProperty("subject", work.get("subject_name").getAsString());
        row.add("from_date", work.get("from_date"));
        row.add("to_date", work.get("to_date"));
        row.add("font_type", work.get("font_type"));
        row.add("attachment", work.get("home_work_attachment"));
        row.addProperty("attachment_path", FILES);
        JsonObject answer = new JsonObject();
        answer.add("homeworks", Data.array(List.of(row)));
        // as the old UI's HomeworkDetailActivity reads it, where work without attachments has a null attachment
        JsonObject old = row.deepCopy();
        if (work.get("home_work_attachment").getAsString().isEmpty()) old.add("attachment", JsonNull.INSTANCE);
        answer.add("assignments", Data.array(List.of(old)));
        return Data.ok(answer);
    }
}
