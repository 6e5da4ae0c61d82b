// Part of the stand-in for the school-portal web service (stubs/server; see SchoolPortal.java), which can't be had here.
package portal.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import portal.Area;
import portal.Data;
import portal.Endpoint;
import portal.Request;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Map;

/** The canteen's menu for a day, by category. */
public class Canteen implements Area {
    /** The app sends the date unpadded, e.g. 2026-3-5. */
    static final DateTimeFormatter YEAR_MONTH_DAY = DateTimeFormatter.ofPattern("yyyy-M-d");

    @Override
    public void register(Map<String, Endpoint> endpoints, Data data) {
        endpoints.put("canteen", r -> menu(data, r));
    }

    private static Object menu(Data data, Request r) {
        LocalDate day;
        try {
            day = LocalDate.parse(r.get("current_date"), YEAR_MONTH_DAY);
        } catch (DateTimeParseException e) {
            return Data.failure("no such date");
        }
        JsonArray categories = new JsonArray();
        JsonObject byCategory = new JsonObject();
        for (JsonElement e : data.list("canteen_menu")) {
            JsonObject row = e.getAsJsonObject();
            if (!Data.date(row, "date").equals(day)) continue;
            JsonObject entry = new JsonObject();
            entry.add("category_name", row.get("category"));
            entry.add("item_name", row.get("items"));
            JsonArray list = new JsonArray();
            list.add(entry);
            categories.add(row.get("category"));
            byCategory.add(row.get("category").getAsString(), list);
        }
        if (categories.size() == 0) return Data.failure("no menu for this day");
        JsonObject answer = new JsonObject();
        answer.add("category", categories);
        answer.add("data", byCategory);
        return Data.ok(answer);
    }
}
