// Part of the stand-in for the school-portal web service (stubs/server; see SchoolPortal.java), which can't be had here.
package portal.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import portal.Area;
import portal.Data;
import portal.Endpoint;
import portal.Request;

import java.util.List;
import java.util.Map;

/**
 * A class's weekly timetable: for each day its periods, with the lecture number, time, subject and teacher. The Kotlin
 * UI reads the routines in the usual array, the old UI (TimeTableWebservice) one routine as a bare object.
 */
public class Timetable implements Area {
    private static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};

    @Override
    public void register(Map<String, Endpoint> endpoints, Data data) {
        endpoints.put("stu_timetable_ios", r -> timetable(data, r));
    }

    /** The student's class timetable as one routine; a class without one gives no routines. */
    private static Object timetable(Data data, Request r) {
        JsonObject student = Students.student(data, r.get("studentID"));
        if (student == null) return Data.failure("no such student");
        JsonArray routines = new JsonArray();
        List<JsonObject> tables = Students.ofClass(data, "timetables", student);
        for (JsonObject table : tables) {
            JsonObject routine = new JsonObject();
            for (String day : DAYS) {
                JsonArray periods = new JsonArray();
                JsonArray subjects = table.getAsJsonArray(day);
                for (int i = 0; i < subjects.size(); i++) {
                    String subject = subjects.get(i).getAsString();
                    JsonObject period = new JsonObject();
                    period.addProperty("lecture", String.valueOf(i + 1));
                    period.addProperty("time", table.getAsJsonArray("times").get(i).getAsString());
                    period.addProperty("subject_name", subject);
                    period.addProperty("teacher_name", table.getAsJsonObject("teachers").get(subject).getAsString());
                    periods.add(period);
                }
                routine.add(day, periods);
            }
            routines.add(routine);
        }
        if (OldUi.caller(r)) {
            // the old UI reads one routine as a bare object of days (a class without one: days without periods)
            if (routines.size() > 0) return routines.get(0);
            JsonObject none = new JsonObject();
            for (String day : DAYS) none.add(day, new JsonArray());
            return none;
        }
        JsonObject answer = new JsonObject();
        answer.add("routines", routines);
        return Data.ok(answer);
    }
}
