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

/**
 * The notice board: each notice is for everyone or for one user type ("for"), newest first. Its attachments ("attachments",
 * comma-separated file names) are served from /uploads/notices/.
 */
public class Notices implements Area {
    @Override
    public void register(Map<String, Endpoint> endpoints, Data data) {
        endpoints.put("get_notices_list", r -> list(data, r));
        endpoints.put("single_notice_view_new", r -> detail(data, r));
    }

    static List<JsonObject> visible(Data data, String userType) {
        List<JsonObject> notices = new ArrayList<>(data.filter("notices", "for", "All"));
        notices.addAll(data.filter("notices", "for", userType));
        notices.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        return notices;
    }

    private static Object list(Data data, Request r) {
        JsonObject user = Accounts.user(data, r.get("usertype"), r.get("userid"));
        // the old UI's home and notice board send, for a parent, the id of the child picked
        if (user == null && OldUi.caller(r) && r.get("usertype").equals("Parent")) user = Students.student(data, r.get("userid"));
        if (user == null) return Data.failure("no such user");
        List<JsonObject> notices = visible(data, r.get("usertype"));
        int limit = r.get("limit").isEmpty() ? notices.size() : Math.min(notices.size(), Integer.parseInt(r.get("limit")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject notice : notices.subList(0, limit)) {
            JsonObject row = Data.pick(notice, "noticeID", "title");
            row.addProperty("date", Data.date(notice, "date").format(Home.DAY_MONTH_YEAR));
            rows.add(row);
        }
        if (rows.isEmpty()) return Data.failure("no notices");
        JsonObject answer = new JsonObject();
        answer.add("data", Data.array(rows));
        return Data.ok(answer);
    }

    /** One notice the user may see, its attachment names joined by "||" with the path they are served under. */
    private static Object detail(Data data, Request r) {
        if (Accounts.user(data, r.get("usertype"), r.get("userid")) == null) return Data.failure("no such user");
        JsonObject notice = null;
        for (JsonObject visible : visible(data, r.get("usertype"))) {
            if (visible.get("noticeID").getAsString().equals(r.get("noticeID"))) notice = visible;
        }
        if (notice == null) return Data.failure("no such notice");
        JsonObject row = Data.pick(notice, "noticeID", "title", "notice");
        row.addProperty("date", Data.date(notice, "date").format(Home.DAY_MONTH_YEAR));
        row.addProperty("end_date", "");
        String audience = notice.get("for").getAsString();
        row.addProperty("stu_names", audience.equals("Parent") ? "" : "All students");
        row.addProperty("class_names", "All classes");
        row.addProperty("teacher_names", "");
        row.addProperty("sysadmin_names", "");
        row.addProperty("eve_imgnew", String.join("||", notice.get("attachments").getAsString().split(",")));
        row.addProperty("path", "http://www.school-portal.example/uploads/notices/");
        JsonObject answer = new JsonObject();
        answer.add("data", Data.array(List.of(row)));
        return Data.ok(answer);
    }
}
