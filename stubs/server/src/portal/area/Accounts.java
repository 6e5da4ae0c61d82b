package portal.area;

import com.google.gson.JsonObject;
import portal.Area;
import portal.Data;
import portal.Endpoint;
import portal.Request;

import java.util.Map;

/** Signing in and out, for students, parents and teachers alike. */
public class Accounts implements Area {
    static final String[][] USERS = {{"students", "studentID", "Student"}, {"parents", "parentID", "Parent"}, {"teachers", "teacherID", "Teacher"}};

    @Override
    public void register(Map<String, Endpoint> endpoints, Data data) {
        endpoints.put("login", r -> login(data, r));
        endpoints.put("logout", r -> logout(data, r));
    }

    /** The account of that user name, of any type, with its type in "usertype"; null when there is none. */
    static JsonObject account(Data data, String username) {
        for (String[] users : USERS) {
            JsonObject user = data.find(users[0], "username", username);
            if (user != null) {
                user.addProperty("usertype", users[2]);
                user.addProperty("loginuserID", user.get(users[1]).getAsString());
                return user;
            }
        }
        return null;
    }

    /** The user of that type ("Student", "Parent" or "Teacher") and id, or null. */
    static JsonObject user(Data data, String userType, String id) {
        for (String[] users : USERS) {
            if (users[2].equals(userType)) return data.find(users[0], users[1], id);
        }
        return null;
    }

    private static Object login(Data data, Request r) {
        JsonObject user = account(data, r.get("username"));
        if (user == null || !user.get("password").getAsString().equals(r.get("password"))) {
            return Data.failure("invalid username or password");
        }
        user.addProperty("deviceToken", r.get("deviceToken"));
        JsonObject answer = Data.pick(user, "loginuserID", "name", "email", "usertype", "username", "photo");
        boolean student = user.has("studentID");
        answer.addProperty("classes", student ? user.get("classes").getAsString() : "");
        answer.addProperty("section", student ? user.get("section").getAsString() : "");
        answer.addProperty("classes&Section", student ? user.get("classes").getAsString() + " - " + user.get("section").getAsString() : "");
        answer.addProperty("parent_id", user.has("parentID") ? user.get("parentID").getAsString() : "");
        answer.addProperty("blog", data.seed.getAsJsonObject("school").get("web_url").getAsString());
        answer.addProperty("Academic_Year", data.seed.getAsJsonObject("school").get("academic_year").getAsString());
        return Data.ok(answer);
    }

    private static Object logout(Data data, Request r) {
        JsonObject user = account(data, r.get("username"));
        if (user == null || !user.get("usertype").getAsString().equals(r.get("usertype"))
                || !user.get("loginuserID").getAsString().equals(r.get("user_id"))) {
            return Data.failure("no such user");
        }
        user.remove("deviceToken");
        return Data.ok(new JsonObject());
    }
}
