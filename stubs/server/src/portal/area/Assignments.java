// Part of the stand-in for the school-portal web service (stubs/server; see SchoolPortal.java), which can't be had here.
package portal.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import portal.Area;
import portal.Data;
import portal.Endpoint;
import portal.Request;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Assignments: a student's subjects, a subject's assignments, whether one was submitted, and submitting one (multipart). */
public class Assignments implements Area {
    static final String FILES = "http://www.school-portal.example/uploads/assignments/";

    @Override
    public void register(Map<String, Endpoint> endpoints, Data data) {
        endpoints.put("subjects_for_students", r -> subjects(data, r));
        endpoints.put("get_student_assignments", r -> list(data, r));
        endpoints.put("get_student_assignments_submitted_list", r -> submitted(data, r));
        endpoints.put("add_student_homework_assign", r -> submit(data, r));
    }

    private static Object subjects(Data data, Request r) {
        JsonObject student = Students.student(data, r.get("studentID"));
        if (student == null) return Data.failure("no such student");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject subject : Students.ofClass(data, "subjects", student)) {
            JsonObject row = Data.pick(subject, "classesID", "sectionID", "subject", "subjectID", "teacherID");
            row.addProperty("tname", data.find("teachers", "teacherID", subject.get("teacherID").getAsString()).get("name").getAsString());
            rows.add(row);
        }
        if (rows.isEmpty()) return Data.failure("no subjects");
        JsonObject answer = new JsonObject();
        answer.add("subjects", Data.array(rows));
        return Data.ok(answer);
    }

    /** The assignments of one subject of the student's class; status "Y" while the last date has not passed, else "N". */
    private static Object list(Data data, Request r) {
        JsonObject student = Students.student(data, r.get("studentID"));
        if (student == null || !student.get("classesID").getAsString().equals(r.get("classesID"))
                || !student.get("sectionID").getAsString().equals(r.get("sectionID"))) return Data.failure("no such student in this class");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject assignment : Students.ofClass(data, "assignments", student)) {
            if (!assignment.get("subjectID").getAsString().equals(r.get("subjectID"))) continue;
            JsonObject row = Data.pick(assignment, "assignmentID", "assignment_title", "doc_file", "last_date", "remark", "sectionID", "subjectID", "teacherID");
            row.addProperty("classesId", assignment.get("classesID").getAsString());
            row.addProperty("path", FILES);
            row.addProperty("status", Data.date(assignment, "last_date").isBefore(LocalDate.now()) ? "N" : "Y");
            row.addProperty("a_year", School.year(data));
            rows.add(row);
        }
        if (rows.isEmpty()) return Data.failure("no assignments");
        JsonObject answer = new JsonObject();
        answer.add("homeworks", Data.array(rows));
        answer.add("assignments", Data.array(rows)); // as the old UI reads them
        return Data.ok(answer);
    }

    /** Success, with the submissions, once the student has submitted the assignment; a failure while not. */
    private static Object submitted(Data data, Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject submission : data.filter("assignment_submissions", "studentID", r.get("studentID"))) {
            if (submission.get("assignmentID").getAsString().equals(r.get("assignmentID"))) {
                JsonObject row = Data.pick(submission, "submissionID", "assignmentID", "doc_file", "path", "remark", "added_on");
                row.addProperty("a_year", School.year(data));
                rows.add(row);
            }
        }
        if (rows.isEmpty()) return Data.failure("not submitted");
        JsonObject answer = new JsonObject();
        answer.add("assignmenEligblities", Data.array(rows));
        answer.add("assignments", Data.array(rows)); // as the old UI reads them
        return Data.ok(answer);
    }

    /** Keeps every uploaded "file[]" as the student's submission; the app reads the answer as one JSON object. */
    private static Object submit(Data data, Request r) {
        JsonObject student = Students.student(data, r.get("studentID"));
        JsonObject assignment = data.find("assignments", "assignmentID", r.get("assignmentID"));
        JsonArray failed = null;
        if (student == null || assignment == null || !Students.ofClass(data, "assignments", student).contains(assignment)) {
            failed = Data.failure("no such assignment for this student");
        } else if (Data.date(assignment, "last_date").isBefore(LocalDate.now())) {
            failed = Data.failure("the last date has passed");
        } else if (!r.files.containsKey("file[]")) {
            failed = Data.failure("no file");
        }
        if (failed != null) return failed.get(0);
        List<String> kept = new ArrayList<>();
        for (String field = "file[]"; r.files.containsKey(field); field = "file[]#" + (kept.size() + 1)) {
            kept.add(data.keep(r, field).substring("/uploads/".length()));
        }
        JsonObject submission = new JsonObject();
        submission.addProperty("submissionID", data.nextId("assignment_submissions", "submissionID"));
        submission.addProperty("studentID", r.get("studentID"));
        submission.addProperty("assignmentID", r.get("assignmentID"));
        submission.addProperty("doc_file", String.join(",", kept));
        submission.addProperty("path", "http://" + r.host + "/uploads/");
        submission.addProperty("remark", "");
        submission.addProperty("added_on", LocalDateTime.now().format(Leaves.STAMP));
        data.list("assignment_submissions").add(submission);
        return Data.ok(Data.pick(submission, "submissionID")).get(0);
    }
}
