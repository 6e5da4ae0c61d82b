// Part of the stand-in for the school-portal web service (stubs/server; see SchoolPortal.java), which can't be had here.
package portal.area;

import com.google.gson.JsonObject;
import portal.Area;
import portal.Data;
import portal.Endpoint;
import portal.Request;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Students' leaves: the list a student or parent sees, the teachers a leave can go to, and applying for one. */
public class Leaves implements Area {
    /** A date as RequestLeaveActivity writes the picked day, e.g. "5 Mar, 2026". */
    static final DateTimeFormatter PICKED = DateTimeFormatter.ofPattern("d MMM, yyyy", Locale.US);
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(Map<String, Endpoint> endpoints, Data data) {
        endpoints.put("student_leave", r -> list(data, r));
        endpoints.put("hm_only", r -> teachers(data));
        endpoints.put("apply_student_leave", r -> apply(data, r));
    }

    /**
     * A student sees their own leaves, a parent (who also sends parentID) those of all their children; newest request
     * first. "username" carries the user name, or (old UI) the user's id; the old UI reads a parent's list as "leaves".
     */
    private static Object list(Data data, Request r) {
        JsonObject user = Accounts.byIdOrName(data, r.get("usertype"), r.get("username"));
        if (user == null) return Data.failure("no such user");
        List<JsonObject> students;
        if (r.get("usertype").equals("Student")) {
            students = List.of(user);
        } else if (r.get("usertype").equals("Parent") && user.get("parentID").getAsString().equals(r.get("parentID"))) {
            students = data.filter("students", "parentID", r.get("parentID"));
        } else {
            return Data.failure("no leaves for this user");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject student : students) {
            for (JsonObject leave : data.filter("leaves", "studentID", student.get("studentID").getAsString())) {
                JsonObject row = Data.pick(leave, "leaveID", "teacherID", "title", "details", "fdate", "tdate", "status", "createdate",
                        "added_by", "added_user_type", "approved_by", "reason");
                row.addProperty("t_id", leave.get("teacherID").getAsString());
                row.addProperty("t_name", data.find("teachers", "teacherID", leave.get("teacherID").getAsString()).get("name").getAsString());
                row.addProperty("stu_name", student.get("name").getAsString());
                row.addProperty("fromusername", student.get("username").getAsString());
                row.addProperty("a_year", School.year(data));
                rows.add(row);
            }
        }
        if (rows.isEmpty()) return Data.failure("no leaves");
        rows.sort((a, b) -> b.get("createdate").getAsString().compareTo(a.get("createdate").getAsString()));
        JsonObject answer = new JsonObject();
        answer.add("leave", Data.array(rows));
        if (r.get("usertype").equals("Parent")) answer.add("leaves", Data.array(rows));
        return Data.ok(answer);
    }

    /** The teachers a leave can be sent to. */
    private static Object teachers(Data data) {
        List<JsonObject> rows = new ArrayList<>();
        for (var teacher : data.list("teachers")) rows.add(Data.pick(teacher.getAsJsonObject(), "name", "teacherID"));
        JsonObject answer = new JsonObject();
        answer.add("data_HM", Data.array(rows));
        return Data.ok(answer);
    }

    /**
     * A leave for student "from" to teacher "to", applied by the student or their parent ("added_by" of
     * "added_user_type"); it starts pending. The old UI names the student in "from" and picks days as d/M/yyyy.
     */
    private static Object apply(Data data, Request r) {
        JsonObject by = Accounts.user(data, r.get("added_user_type"), r.get("added_by"));
        JsonObject student = Students.student(data, r.get("from"));
        if (student == null && by != null) student = named(data, r.get("from"), by);
        if (student == null || by == null || data.find("teachers", "teacherID", r.get("to")) == null) return Data.failure("unknown student, teacher or user");
        String own = r.get("added_user_type").equals("Parent") ? student.get("parentID").getAsString() : student.get("studentID").getAsString();
        if (!own.equals(r.get("added_by"))) return Data.failure("not this user's student");
        if (r.get("title").isBlank() || r.get("details").isBlank()) return Data.failure("a leave needs a title and details");
        LocalDate from;
        LocalDate to;
        try {
            from = OldUi.day(r.get("fdate"), PICKED);
            to = OldUi.day(r.get("tdate"), PICKED);
        } catch (DateTimeParseException e) {
            return Data.failure("dates are not valid");
        }
        if (to.isBefore(from)) return Data.failure("the leave ends before it starts");
        JsonObject leave = new JsonObject();
        leave.addProperty("leaveID", data.nextId("leaves", "leaveID"));
        leave.addProperty("studentID", student.get("studentID").getAsString());
        leave.addProperty("teacherID", r.get("to"));
        leave.addProperty("title", r.get("title"));
        leave.addProperty("details", r.get("details"));
        leave.addProperty("fdate", from.toString());
        leave.addProperty("tdate", to.toString());
        leave.addProperty("status", "0");
        leave.addProperty("createdate", LocalDateTime.now().format(STAMP));
        leave.addProperty("added_by", r.get("added_by"));
        leave.addProperty("added_user_type", r.get("added_user_type"));
        leave.addProperty("approved_by", "");
        leave.addProperty("reason", "");
        data.list("leaves").add(leave);
        return Data.ok(new JsonObject());
    }

    /** The student of that name among the user's own: a parent's child, or the student themself; null when none is. */
    private static JsonObject named(Data data, String name, JsonObject by) {
        List<JsonObject> own = by.has("studentID") ? List.of(by)
                : by.has("parentID") ? data.filter("students", "parentID", by.get("parentID").getAsString()) : List.of();
        for (JsonObject student : own) if (student.get("name").getAsString().equalsIgnoreCase(name.trim())) return student;
        return null;
    }
}
