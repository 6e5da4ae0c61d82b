// Part of the stand-in for the school-portal web service (stubs/server; see SchoolPortal.java), which can't be had here.
package portal.area;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import portal.Area;
import portal.Data;
import portal.Endpoint;
import portal.Request;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The school calendar: what is on a day, for everyone or for one user type ("for"). */
public class Calendar implements Area {
    /** The day as CalendarActivity sends it, e.g. "5-3-2026". */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("d-M-yyyy");

    @Override
    public void register(Map<String, Endpoint> endpoints, Data data) {
        endpoints.put("calender_new", r -> day(data, r));
    }

    /** The entries running on "date" for the user of "usertype" whose id is in "username". */
    private static Object day(Data data, Request r) {
        if (Accounts.user(data, r.get("usertype"), r.get("username")) == null) return Data.failure("no such user");
        LocalDate day;
        try {
            day = LocalDate.parse(r.get("date"), DAY);
        } catch (DateTimeParseException e) {
            return Data.failure("no such date");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : data.list("calendar")) {
            JsonObject entry = e.getAsJsonObject();
            if (Polls.visible(entry, r.get("usertype"))
                    && !day.isBefore(Data.date(entry, "start_date")) && !day.isAfter(Data.date(entry, "end_date"))) {
                rows.add(Data.pick(entry, "start_date", "end_date", "from_time", "to_time", "title", "description", "type"));
            }
        }
        // the old UI (StudentCalendarActivity) reads a day without entries as success with no data
        if (rows.isEmpty() && !OldUi.caller(r)) return Data.failure("nothing on this day");
        JsonObject answer = new JsonObject();
        answer.add("data", Data.array(rows));
        return Data.ok(answer);
    }
}
