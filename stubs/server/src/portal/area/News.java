// Part of the stand-in for the school-portal web service (stubs/server; see SchoolPortal.java), which can't be had here.
package portal.area;

import com.google.gson.JsonObject;
import portal.Area;
import portal.Data;
import portal.Endpoint;

import java.util.Map;

/** The school's news, for everyone. */
public class News implements Area {
    @Override
    public void register(Map<String, Endpoint> endpoints, Data data) {
        endpoints.put("news", r -> {
            if (data.list("news").size() == 0) return Data.failure("no news");
            JsonObject answer = new JsonObject();
            answer.add("news", data.list("news"));
            return Data.ok(answer);
        });
    }
}
