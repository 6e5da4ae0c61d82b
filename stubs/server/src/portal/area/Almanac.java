// Part of the stand-in for the school-portal web service (stubs/server; see SchoolPortal.java), which can't be had here.
package portal.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import portal.Area;
import portal.Data;
import portal.Endpoint;

import java.util.Map;

/** The school almanac: its pages, as pictures served under /almanac/, in order. */
public class Almanac implements Area {
    @Override
    public void register(Map<String, Endpoint> endpoints, Data data) {
        endpoints.put("flipbook_images", r -> {
            JsonArray pages = new JsonArray();
            for (JsonElement page : data.list("almanac_pages")) pages.add("http://www.school-portal.example/almanac/" + page.getAsString());
            if (pages.size() == 0) return Data.failure("no almanac");
            JsonObject answer = new JsonObject();
            answer.add("folders", pages);
            return Data.ok(answer);
        });
    }
}
