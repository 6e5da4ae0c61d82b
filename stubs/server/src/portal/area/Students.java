// Part of the stand-in for the school-portal web service (stubs/server; see SchoolPortal.java), which can't be had here.
package portal.area;

import com.google.gson.JsonObject;
import portal.Area;
import portal.Data;
import portal.Endpoint;
import portal.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A parent's children, a student's profile and SMS number, and the lookups of students and their classes that other areas share. */
public class Students implements Area {
    @Override
    public void register(Map<String, Endpoint> endpoints, Data data) {
        endpoints.put("get_student_parent", r -> {
            List<JsonObject> children = new ArrayList<>();
            for (JsonObject student : data.filter("students", "parentID", r.get("parentID"))) {
                JsonObject child = Data.pick(student, "studentID", "name", "photo", "classes");
                JsonObject teacher = classTeacher(data, student);
                child.addProperty("a_year", School.year(data));
                child.addProperty("student_username", student.get("username").getAsString());
                child.addProperty("teacher", teacher.get("name").getAsString());
                child.addProperty("teacher_contact", teacher.get("phone").getAsString());
                children.add(child);
            }
            if (children.isEmpty()) return Data.failure("no students for this parent");
            JsonObject answer = new JsonObject();
            answer.add("students", Data.array(children));
            return Data.ok(answer);
        });
        endpoints.put("student_profile", r -> profile(data, r));
        endpoints.put("change_sms_number", r -> {
            // the SMS number is kept per student; a parent's change applies to all their children
            JsonObject answer = new JsonObject();
            List<JsonObject> children = data.filter("students", "parentID", r.get("parentID"));
            if (children.isEmpty() || r.get("stu_phone").isEmpty()) {
                answer.addProperty("msg", "fail");
                return answer;
            }
            for (JsonObject child : children) child.addProperty("stu_contact", r.get("stu_phone"));
            answer.addProperty("msg", "success");
            return answer;
        });
    }

    private static Object profile(Data data, Request r) {
        JsonObject student = student(data, r.get("studentID"));
        if (student == null) return Data.failure("no such student");
        JsonObject parent = data.find("parents", "parentID", student.get("parentID").getAsString());
        JsonObject row = Data.pick(student, "studentID", "name", "stu_contact", "section", "admission_no", "blood_group", "dob", "address", "pin", "city");
        row.add("image", student.get("photo"));
        row.add("stu_email", student.get("email"));
        row.add("class", student.get("classes"));
        row.add("class_teacher", classTeacher(data, student).get("name"));
        for (String field : new String[]{"father_name", "father_email", "father_contact", "mother_name", "mother_email", "mother_contact"}) {
            row.add(field, parent.get(field));
        }
        // the old UI's profile also shows the father's id and address, which is the family's (the student's) address
        row.add("father_id", parent.get("parentID"));
        for (String field : new String[]{"address", "city", "pin"}) row.add("father_" + field, student.get(field));
        JsonObject answer = new JsonObject();
        answer.add("student", Data.array(List.of(row)));
        return Data.ok(answer);
    }

    static JsonObject student(Data data, String studentID) {
        return data.find("students", "studentID", studentID);
    }

    static JsonObject classTeacher(Data data, JsonObject student) {
        JsonObject section = data.find("sections", "sectionID", student.get("sectionID").getAsString());
        return data.find("teachers", "teacherID", section.get("teacherID").getAsString());
    }

    /** The rows of list key given to the student's class and section. */
    static List<JsonObject> ofClass(Data data, String key, JsonObject student) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : data.filter(key, "classesID", student.get("classesID").getAsString())) {
            if (row.get("sectionID").getAsString().equals(student.get("sectionID").getAsString())) rows.add(row);
        }
        return rows;
    }
}
