// Part of the stand-in for the school-portal web service (stubs/server; see SchoolPortal.java), which can't be had here.
package portal.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import portal.Area;
import portal.Data;
import portal.Endpoint;

import java.util.Map;

/** The school's About-us entries and its contact details. */
public class School implements Area {
    @Override
    public void register(Map<String, Endpoint> endpoints, Data data) {
        endpoints.put("about_us_app", r -> {
            if (data.list("about_us").size() == 0) return Data.failure("nothing about us");
            JsonObject answer = new JsonObject();
            answer.add("data", data.list("about_us"));
            return Data.ok(answer);
        });
        endpoints.put("contact", r -> {
            JsonArray info = new JsonArray();
            info.add(Data.pick(data.seed.getAsJsonObject("school"), "name", "logo", "address", "principal_name", "contact", "email", "web_url", "powered"));
            JsonObject answer = new JsonObject();
            answer.add("info", info);
            return Data.ok(answer);
        });
    }

    /** The current academic year, e.g. "2026-2027". */
    static String year(Data data) {
        return data.seed.getAsJsonObject("school").get("academic_year").getAsString();
    }
}
