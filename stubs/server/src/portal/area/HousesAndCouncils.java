// Part of the stand-in for the school-portal web service (stubs/server; see SchoolPortal.java), which can't be had here.
package portal.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import portal.Area;
import portal.Data;
import portal.Endpoint;
import portal.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A student's house and council: the group with its teacher, and all its members with their roles. */
public class HousesAndCouncils implements Area {
    private static final String PHOTOS = "http://www.school-portal.example/uploads/user_photo/";

    @Override
    public void register(Map<String, Endpoint> endpoints, Data data) {
        endpoints.put("get_student_houses", r -> group(data, r, "houses", "house_members", "clubdata"));
        endpoints.put("get_student_galaxy", r -> group(data, r, "councils", "council_members", "council"));
    }

    private static Object group(Data data, Request r, String groups, String members, String groupKey) {
        if (Students.student(data, r.get("studentID")) == null) return Data.failure("no such student");
        JsonObject membership = data.find(members, "studentID", r.get("studentID"));
        if (membership == null) return Data.failure("the student is in none");
        String id = membership.get("c_id").getAsString();
        JsonObject group = data.find(groups, "c_id", id);
        JsonObject about = Data.pick(group, "c_id", "cname", "color", "logo");
        about.addProperty("tname", data.find("teachers", "teacherID", group.get("teacherID").getAsString()).get("name").getAsString());
        JsonArray groupRows = new JsonArray();
        groupRows.add(about);
        List<JsonObject> students = new ArrayList<>();
        for (JsonObject member : data.filter(members, "c_id", id)) {
            JsonObject student = Students.student(data, member.get("studentID").getAsString());
            JsonObject row = Data.pick(member, "studentID", "role");
            row.addProperty("stu_name", student.get("name").getAsString());
            String photo = student.get("photo").getAsString();
            row.addProperty("photo", photo.substring(photo.lastIndexOf('/') + 1));
            students.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add(groupKey, groupRows);
        answer.addProperty("photo_path", PHOTOS);
        answer.add("studata", Data.array(students));
        return Data.ok(answer);
    }
}
