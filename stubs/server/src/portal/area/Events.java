// Part of the stand-in for the school-portal web service (stubs/server; see SchoolPortal.java), which can't be had here.
package portal.area;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import portal.Area;
import portal.Data;
import portal.Endpoint;
import portal.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** School events: the list a user may see, and one event with its photos and members. */
public class Events implements Area {
    static final String PHOTOS = "http://www.school-portal.example/uploads/events/";

    @Override
    public void register(Map<String, Endpoint> endpoints, Data data) {
        endpoints.put("events_data_forApp", r -> list(data, r));
        endpoints.put("single_events_data_forApp", r -> detail(data, r));
    }

    /** A student sees the events of their section and the whole school's; a parent those open to parents
     *  for their children's sections; a teacher those open to teachers. */
    static boolean visible(Data data, JsonObject event, String userType, JsonObject user) {
        String sections = event.get("sections").getAsString();
        switch (userType) {
            case "Student":
                return sections.equals("all") || sections.equals(user.get("sectionID").getAsString());
            case "Parent":
                if (!event.get("whe_for_parent").getAsString().equals("1")) return false;
                for (JsonObject child : data.filter("students", "parentID", user.get("parentID").getAsString())) {
                    if (sections.equals("all") || sections.equals(child.get("sectionID").getAsString())) return true;
                }
                return false;
            default:
                return event.get("teachers").getAsString().equals("1");
        }
    }

    /** An event as the app reads it: its photos as URLs, all of them comma-separated or only the first. */
    static JsonObject row(JsonObject event, boolean allPhotos, String... fields) {
        JsonObject row = Data.pick(event, fields);
        List<String> photos = new ArrayList<>();
        for (JsonElement photo : event.getAsJsonArray("photos")) photos.add(PHOTOS + photo.getAsString());
        row.addProperty("photo", photos.isEmpty() ? "" : allPhotos ? String.join(",", photos) : photos.get(0));
        return row;
    }

    private static Object list(Data data, Request r) {
        JsonObject user = Accounts.byIdOrName(data, r.get("usertype"), r.get("username"));
        if (user == null) return Data.failure("no such user");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : data.list("events")) {
            JsonObject event = e.getAsJsonObject();
            if (visible(data, event, r.get("usertype"), user)) {
                rows.add(row(event, false, "eventID", "title", "details", "location", "fdate", "tdate", "ftime", "ttime", "added_on", "teachers"));
            }
        }
        rows.sort((a, b) -> a.get("fdate").getAsString().compareTo(b.get("fdate").getAsString()));
        JsonObject answer = new JsonObject();
        answer.add("data", Data.array(rows));
        return Data.ok(answer);
    }

    private static Object detail(Data data, Request r) {
        JsonObject user = Accounts.byIdOrName(data, r.get("usertype"), r.get("username"));
        JsonObject event = data.find("events", "eventID", r.get("eventID"));
        if (user == null || event == null || !visible(data, event, r.get("usertype"), user)) return Data.failure("no such event");
        JsonObject row = row(event, true, "eventID", "title", "details", "location", "fdate", "tdate", "ftime",
            "ttime", "added_on", "sections", "teachers", "whe_for_parent", "total_students", "student_volunteers", "teacher_volunteers");
        responses(data, row, r.get("usertype"), user);
        JsonObject answer = new JsonObject();
        answer.add("data", Data.array(List.of(row)));
        return Data.ok(answer);
    }

    /** Who said they go (goings) or not (ignores), and whether this user did: g / i are "1" or "0" (the old UI reads them). */
    private static void responses(Data data, JsonObject row, String userType, JsonObject user) {
        String userID = "";
        for (String[] users : Accounts.USERS) if (users[2].equals(userType)) userID = user.get(users[1]).getAsString();
        int going = 0, ignoring = 0;
        String g = "0", i = "0";
        for (JsonObject response : data.filter("event_responses", "eventID", row.get("eventID").getAsString())) {
            boolean own = response.get("usertype").getAsString().equals(userType) && response.get("userID").getAsString().equals(userID);
            if (response.get("response").getAsString().equals("going")) {
                going++;
                if (own) g = "1";
            } else {
                ignoring++;
                if (own) i = "1";
            }
        }
        row.addProperty("goings", String.valueOf(going));
        row.addProperty("g", g);
        row.addProperty("ignores", String.valueOf(ignoring));
        row.addProperty("i", i);
    }
}
