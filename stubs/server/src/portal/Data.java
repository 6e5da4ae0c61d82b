// Part of the stand-in for the school-portal web service (stubs/server; see SchoolPortal.java), which can't be had here.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The seed data, merged from every seed/*.json (each file holds its own top-level keys), and what calls change. */
public class Data {
    private static final Pattern RELATIVE = Pattern.compile("today([+-]\\d+)?( .*)?");
    public final JsonObject seed = new JsonObject();
    /** What the app uploaded, by the path that serves it. */
    public final Map<String, byte[]> uploads = new HashMap<>();

    Data(File dir) throws IOException {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        Arrays.sort(files);
        for (File file : files) {
            try (Reader in = new FileReader(file)) {
                for (Map.Entry<String, JsonElement> e : resolveDates(JsonParser.parseReader(in)).getAsJsonObject().entrySet()) {
                    if (seed.has(e.getKey())) throw new IllegalStateException(file + " repeats the key " + e.getKey());
                    seed.add(e.getKey(), e.getValue());
                }
            }
        }
    }

    /** Seed dates are written relative to the day the stand-in starts: "today", "today-3", "today+2 10:30:00". */
    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) field.setValue(resolveDates(field.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) array.set(i, resolveDates(array.get(i)));
        } else if (e.isJsonPrimitive()) {
            Matcher m = RELATIVE.matcher(e.getAsString());
            if (!m.matches()) return e;
            LocalDate day = LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
            return new JsonPrimitive(day + (m.group(2) == null ? "" : m.group(2)));
        }
        return e;
    }

    /** The date of a seed row, for comparisons. */
    public static LocalDate date(JsonObject row, String field) {
        return LocalDate.parse(row.get(field).getAsString().substring(0, 10));
    }

    public JsonArray list(String key) {
        return seed.getAsJsonArray(key);
    }

    /** The rows of list key whose field equals value. */
    public List<JsonObject> filter(String key, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : list(key)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && row.get(field).getAsString().equals(value)) rows.add(row);
        }
        return rows;
    }

    /** The first row of list key whose field equals value, or null. */
    public JsonObject find(String key, String field, String value) {
        List<JsonObject> rows = filter(key, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** One more than the highest number under field in list key. */
    public String nextId(String key, String field) {
        int max = 0;
        for (JsonElement e : list(key)) max = Math.max(max, e.getAsJsonObject().get(field).getAsInt());
        return String.valueOf(max + 1);
    }

    /** Keeps the file uploaded under field; answers the URL path that serves it. */
    public String keep(Request request, String field) {
        String path = "/uploads/" + (uploads.size() + 1) + "-" + request.files.get(field).replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(path, request.uploads.get(field));
        return path;
    }

    /** The usual answer: a one-element array whose object says result success. */
    public static JsonArray ok(JsonObject answer) {
        answer.addProperty("result", "success");
        JsonArray array = new JsonArray();
        array.add(answer);
        return array;
    }

    public static JsonArray failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "failed");
        answer.addProperty("message", message);
        JsonArray array = new JsonArray();
        array.add(answer);
        return array;
    }

    /** A copy of the named fields of row. */
    public static JsonObject pick(JsonObject row, String... fields) {
        JsonObject copy = new JsonObject();
        for (String field : fields) if (row.has(field)) copy.add(field, row.get(field));
        return copy;
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }
}
