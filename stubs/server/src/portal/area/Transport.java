// Part of the stand-in for the school-portal web service (stubs/server; see SchoolPortal.java), which can't be had here.
package portal.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import portal.Area;
import portal.Data;
import portal.Endpoint;
import portal.Request;

import java.util.Map;

/** School transport: a rider's pickup and drop routes with their crews, and the page that shows the bus. */
public class Transport implements Area {
    @Override
    public void register(Map<String, Endpoint> endpoints, Data data) {
        endpoints.put("route_detail", r -> routeDetail(data, r));
        // the old UI's name for it; there a student who rides no bus is answered "false", which shows its not-a-member view
        endpoints.put("route_Detail", r -> {
            JsonArray answer = (JsonArray) routeDetail(data, r);
            if (Students.student(data, r.get("studentID")) != null && data.find("bus_riders", "studentID", r.get("studentID")) == null) {
                answer.get(0).getAsJsonObject().addProperty("result", "false");
            }
            return answer;
        });
        endpoints.put("ios_student_bus", r -> busPage(data, r));
    }

    private static JsonObject route(Data data, JsonObject rider, String leg) {
        return data.find("bus_routes", "routeID", rider.get(leg + "_routeID").getAsString());
    }

    private static Object routeDetail(Data data, Request r) {
        if (Students.student(data, r.get("studentID")) == null) return Data.failure("no such student");
        JsonObject rider = data.find("bus_riders", "studentID", r.get("studentID"));
        if (rider == null) return Data.failure("not registered for transport");
        JsonObject pickup = route(data, rider, "pickup");
        JsonObject drop = route(data, rider, "drop");
        JsonObject detail = new JsonObject();
        detail.addProperty("pickup_route_name", pickup.get("route_name").getAsString());
        detail.addProperty("pickup_stop_name", rider.get("pickup_stop").getAsString());
        detail.addProperty("drop_route_name", drop.get("route_name").getAsString());
        detail.addProperty("drop_stop_name", rider.get("drop_stop").getAsString());
        for (String field : new String[]{"driver_name", "driver_no", "conductor_name", "conductor_no"}) {
            detail.addProperty("p_" + field, pickup.get(field).getAsString());
            detail.addProperty("d_" + field, drop.get(field).getAsString());
        }
        JsonArray rows = new JsonArray();
        rows.add(detail);
        JsonObject answer = new JsonObject();
        answer.add("data", rows);
        return Data.ok(answer);
    }

    /** A plain page naming the rider's pickup bus, its route and stops, in place of the live map. */
    private static Object busPage(Data data, Request r) {
        JsonObject rider = data.find("bus_riders", "studentID", r.get("studentID"));
        if (rider == null) return "<html><body><p>No bus for this student.</p></body></html>";
        JsonObject route = route(data, rider, "pickup");
        StringBuilder stops = new StringBuilder();
        route.getAsJsonArray("stops").forEach(s -> stops.append("<li>").append(s.getAsString()).append("</li>"));
        return "<html><body><h3>Bus " + route.get("bus_no").getAsString() + "</h3><p>" + route.get("route_name").getAsString()
                + "</p><ol>" + stops + "</ol></body></html>";
    }
}
