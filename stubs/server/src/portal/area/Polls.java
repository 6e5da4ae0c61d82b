// Part of the stand-in for the school-portal web service (stubs/server; see SchoolPortal.java), which can't be had here.
package portal.area;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import portal.Area;
import portal.Data;
import portal.Endpoint;
import portal.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Polls for everyone or for one user type ("for"), of four kinds (ques_type): option, open, voting (Yes/No) and scale. */
public class Polls implements Area {
    @Override
    public void register(Map<String, Endpoint> endpoints, Data data) {
        endpoints.put("poll_list", r -> list(data, r));
        endpoints.put("poll_answer", r -> answer(data, r));
    }

    /** Whether a row "for" everyone or for one user type (a poll, a calendar entry, a gallery folder) is for this type. */
    static boolean visible(JsonObject row, String userType) {
        String audience = row.get("for").getAsString();
        return audience.equals("All") || audience.equals(userType);
    }

    /** The user's answer to the poll, or null. */
    static JsonObject answerOf(Data data, String pollID, String userType, String userID) {
        for (JsonObject answer : data.filter("poll_answers", "pollID", pollID)) {
            if (answer.get("usertype").getAsString().equals(userType) && answer.get("userID").getAsString().equals(userID)) return answer;
        }
        return null;
    }

    /** The polls the user may answer, each with the user's answer or "NULL". */
    private static Object list(Data data, Request r) {
        if (Accounts.user(data, r.get("usertype"), r.get("loginid")) == null) return Data.failure("no such user");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : data.list("polls")) {
            JsonObject poll = e.getAsJsonObject();
            if (!visible(poll, r.get("usertype"))) continue;
            JsonObject row = Data.pick(poll, "pollID", "ques_type", "question", "options", "scale1", "scale2");
            JsonObject answer = answerOf(data, poll.get("pollID").getAsString(), r.get("usertype"), r.get("loginid"));
            row.addProperty("answer", answer == null ? "NULL" : answer.get("answer").getAsString());
            rows.add(row);
        }
        if (rows.isEmpty()) return Data.failure("no polls");
        JsonObject answer = new JsonObject();
        answer.add("polls", Data.array(rows));
        return Data.ok(answer);
    }

    /** One answer per user and poll, and one the poll's kind allows. */
    private static Object answer(Data data, Request r) {
        JsonObject user = Accounts.user(data, r.get("usertype"), r.get("userID"));
        JsonObject poll = data.find("polls", "pollID", r.get("pollID"));
        // the Kotlin UI sends the user name, the old UI the user's full name
        if (user == null || !(user.get("username").getAsString().equals(r.get("username")) || user.get("name").getAsString().equals(r.get("username")))) {
            return Data.failure("no such user");
        }
        if (poll == null || !visible(poll, r.get("usertype"))) return Data.failure("no such poll");
        if (answerOf(data, r.get("pollID"), r.get("usertype"), r.get("userID")) != null) return Data.failure("already answered");
        String answer = r.get("answer");
        boolean allowed;
        switch (poll.get("ques_type").getAsString()) {
            case "option":
                allowed = Arrays.asList(poll.get("options").getAsString().split(",")).contains(answer);
                break;
            case "voting":
                allowed = answer.equals("Yes") || answer.equals("No");
                break;
            case "scale":
                allowed = answer.matches("\\d+") && Integer.parseInt(answer) >= poll.get("scale1").getAsInt()
                        && Integer.parseInt(answer) <= poll.get("scale2").getAsInt();
                break;
            default:
                allowed = !answer.isBlank();
        }
        if (!allowed) return Data.failure("not an answer to this poll");
        JsonObject row = new JsonObject();
        row.addProperty("pollID", r.get("pollID"));
        row.addProperty("usertype", r.get("usertype"));
        row.addProperty("userID", r.get("userID"));
        row.addProperty("answer", answer);
        data.list("poll_answers").add(row);
        return Data.ok(new JsonObject());
    }
}
