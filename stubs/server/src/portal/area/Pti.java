// Part of the stand-in for the school-portal web service (stubs/server; see SchoolPortal.java), which can't be had here.
package portal.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import portal.Area;
import portal.Data;
import portal.Endpoint;
import portal.Request;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Parent-teacher interaction: a parent's queries to their child's teachers, with photos, and the replies. */
public class Pti implements Area {
    private static final String FILES = "http://www.school-portal.example/uploads/";

    @Override
    public void register(Map<String, Endpoint> endpoints, Data data) {
        endpoints.put("get_teachers_by_stud", r -> teachers(data, r));
        endpoints.put("parent_show_comm", r -> queries(data, r));
        endpoints.put("parent_add_comm", r -> addQuery(data, r));
    }

    private static List<JsonObject> teachersOf(Data data, JsonObject student) {
        List<JsonObject> teachers = new ArrayList<>();
        for (JsonObject row : data.filter("pti_teachers", "sectionID", student.get("sectionID").getAsString())) {
            teachers.add(data.find("teachers", "teacherID", row.get("teacherID").getAsString()));
        }
        return teachers;
    }

    private static Object teachers(Data data, Request r) {
        JsonObject student = Students.student(data, r.get("studentID"));
        if (student == null) return Data.failure("no such student");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject teacher : teachersOf(data, student)) {
            JsonObject row = Data.pick(teacher, "teacherID");
            row.addProperty("teacher_name", teacher.get("name").getAsString());
            rows.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("teachers", Data.array(rows));
        return Data.ok(answer);
    }

    /** The student's queries, newest first, seen by the parent or by the student (who signs in as parentID). */
    private static Object queries(Data data, Request r) {
        JsonObject student = Students.student(data, r.get("studentID"));
        if (student == null) return Data.failure("no such student");
        if (!r.get("parentID").equals(student.get("parentID").getAsString()) && !r.get("parentID").equals(r.get("studentID"))) {
            return Data.failure("not this parent's child");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject query : data.filter("pti_queries", "studentID", r.get("studentID"))) {
            JsonObject row = Data.pick(query, "added_on", "message", "msg_file", "replied_on", "reply", "status");
            if (!query.get("reply_file").getAsString().isEmpty()) row.add("reply_file", query.get("reply_file"));
            row.addProperty("path", FILES);
            row.addProperty("teacher_name", data.find("teachers", "teacherID", query.get("teacherID").getAsString()).get("name").getAsString());
            rows.add(row);
        }
        if (rows.isEmpty()) return Data.failure("no queries");
        rows.sort((a, b) -> b.get("added_on").getAsString().compareTo(a.get("added_on").getAsString()));
        JsonObject answer = new JsonObject();
        answer.add("data", Data.array(rows));
        return Data.ok(answer);
    }

    /**
     * A multipart form: studentID, parentID, teacherID, message and any number of msg_file[] photos (the old UI's
     * PtiRequestFragment: "file" photos). Answers one object; the old UI reads it as the usual one-element array.
     */
    private static Object addQuery(Data data, Request r) {
        JsonObject answer = newQuery(data, r);
        if (!OldUi.caller(r)) return answer;
        JsonArray array = new JsonArray();
        array.add(answer);
        return array;
    }

    private static JsonObject newQuery(Data data, Request r) {
        JsonObject answer = new JsonObject();
        JsonObject student = Students.student(data, r.get("studentID"));
        boolean teaches = student != null && teachersOf(data, student).stream().anyMatch(t -> t.get("teacherID").getAsString().equals(r.get("teacherID")));
        if (student == null || !student.get("parentID").getAsString().equals(r.get("parentID")) || !teaches || r.get("message").isBlank()) {
            answer.addProperty("result", "failed");
            answer.addProperty("message", "student, parent, teacher or message not valid");
            return answer;
        }
        List<String> photos = new ArrayList<>();
        for (String field : new TreeMap<>(r.files).keySet()) {
            if (field.startsWith("msg_file[]") || field.replaceAll("#\\d+$", "").equals("file")) {
                photos.add(data.keep(r, field).substring("/uploads/".length()));
            }
        }
        JsonObject query = new JsonObject();
        for (String field : new String[]{"studentID", "teacherID", "message"}) query.addProperty(field, r.get(field));
        query.addProperty("msg_file", String.join(",", photos));
        query.addProperty("added_on", LocalDateTime.now().format(Leaves.STAMP));
        query.addProperty("reply", "NULL");
        query.addProperty("reply_file", "");
        query.addProperty("replied_on", "NULL");
        query.addProperty("status", "unrep");
        data.list("pti_queries").add(query);
        answer.addProperty("result", "success");
        answer.addProperty("message", "query sent");
        return answer;
    }
}
