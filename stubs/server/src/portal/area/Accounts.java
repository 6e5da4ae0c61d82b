// Part of the stand-in for the school-portal web service (stubs/server; see SchoolPortal.java), which can't be had here.
package portal.area;

import com.google.gson.JsonObject;
import portal.Area;
import portal.Data;
import portal.Endpoint;
import portal.Request;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Signing in and out, for students, parents and teachers alike, and changing or resetting a password. A reset goes
 * through a one-time password: the stand-in can't send SMS, so it keeps the OTP it makes and writes it to its log as
 * "OTP for <username>: <code>".
 */
public class Accounts implements Area {
    static final String[][] USERS = {{"students", "studentID", "Student"}, {"parents", "parentID", "Parent"}, {"teachers", "teacherID", "Teacher"}};
    private static final SecureRandom RANDOM = new SecureRandom();
    /** username -> {the OTP, the number it went to, "checked" once it was verified}. */
    private final Map<String, String[]> otps = new HashMap<>();

    @Override
    public void register(Map<String, Endpoint> endpoints, Data data) {
        endpoints.put("login", r -> login(data, r));
        endpoints.put("logout", r -> logout(data, r));
        endpoints.put("genrate_otp", r -> otp(data, r));
        endpoints.put("change_password", r -> changePassword(data, r));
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

    /** The user of that type named by id or by user name ("username" carries either), or null. */
    static JsonObject byIdOrName(Data data, String userType, String idOrName) {
        JsonObject user = user(data, userType, idOrName);
        if (user != null) return user;
        user = account(data, idOrName);
        return user != null && user.get("usertype").getAsString().equals(userType) ? user : null;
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

    /** The numbers an OTP may go to: a student's own contact, a parent's father/mother contacts. */
    private static String phone(JsonObject user, String choice) {
        if (user.has("studentID")) return choice.isEmpty() ? user.get("stu_contact").getAsString() : null;
        return choice.isEmpty() ? null : user.get(choice + "_contact").getAsString();
    }

    /** One endpoint, three steps by data_status: insert (look up the numbers, or make and "send" the OTP), check_otp, resend_otp. */
    private Object otp(Data data, Request r) {
        String username = r.get("user_name");
        JsonObject user = account(data, username);
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", "");
        if (user == null || user.has("teacherID")) return answer;
        switch (r.get("data_status")) {
            case "insert":
                if (r.get("chk_parent").equals("chk")) {
                    if (!user.has("studentID")) {
                        answer.addProperty("msg", "parent");
                        answer.addProperty("mother", user.get("mother_contact").getAsString());
                        answer.addProperty("father", user.get("father_contact").getAsString());
                    } else {
                        answer.addProperty("msg", user.get("stu_contact").getAsString());
                    }
                    return answer;
                }
                String number = phone(user, r.get("father").isEmpty() ? r.get("mother") : r.get("father"));
                if (number == null) return answer;
                send(username, number);
                answer.addProperty("msg", "success");
                return answer;
            case "check_otp":
                String[] otp = otps.get(username);
                boolean right = otp != null && otp[0].equals(r.get("user_otp"));
                if (right) otp[2] = "checked";
                answer.addProperty("msg", right ? "success" : "fail");
                return answer;
            case "resend_otp":
                String[] sent = otps.get(username);
                boolean same = sent != null && sent[1].equals(r.get("mob_num"));
                if (same) send(username, sent[1]);
                answer.addProperty("msg", same ? "success" : "fail");
                return answer;
            default:
                return answer;
        }
    }

    private void send(String username, String number) {
        String code = String.valueOf(1000 + RANDOM.nextInt(9000));
        otps.put(username, new String[]{code, number, ""});
        System.out.println("OTP for " + username + ": " + code + " (to " + number + ")");
    }

    /**
     * With old_password (ChangePasswordUpdatedActivity, and the old UI's ChangePasswordFragment, which sends the user's
     * id as username) the old one must match; without it (CreateNewPassword, after the OTP step) the user's OTP must
     * have been checked, and it is used up.
     */
    private Object changePassword(Data data, Request r) {
        JsonObject user = byIdOrName(data, r.get("usertype"), r.get("username"));
        if (user == null || r.get("new_password").isEmpty()) {
            return Data.failure("no such user");
        }
        if (r.params.containsKey("old_password")) {
            if (!user.get("password").getAsString().equals(r.get("old_password"))) return Data.failure("wrong old password");
        } else {
            String[] otp = otps.get(r.get("username"));
            if (otp == null || !otp[2].equals("checked")) return Data.failure("no verified OTP");
            otps.remove(r.get("username"));
        }
        user.addProperty("password", r.get("new_password"));
        return Data.ok(new JsonObject());
    }
}
