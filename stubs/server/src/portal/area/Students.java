package portal.area;

import com.google.gson.JsonObject;
import portal.Area;
import portal.Data;
import portal.Endpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A parent's children, and the lookups of students and their classes that other areas share. */
public class Students implements Area {
    @Override
    public void register(Map<String, Endpoint> endpoints, Data data) {
        endpoints.put("get_student_parent", r -> {
            List<JsonObject> children = new ArrayList<>();
            for (JsonObject student : data.filter("students", "parentID", r.get("parentID"))) {
                JsonObject child = Data.pick(student, "studentID", "name", "photo", "classes");
                JsonObject teacher = classTeacher(data, student);
                child.addProperty("a_year", data.seed.getAsJsonObject("school").get("academic_year").getAsString());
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
