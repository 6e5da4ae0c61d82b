// Part of the stand-in for the school-portal web service (stubs/server; see SchoolPortal.java), which can't be had here.
package portal.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import portal.Area;
import portal.Data;
import portal.Endpoint;
import portal.Request;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Map;

/** A student's attendance for the month of a day (yyyy-M-d, or the old UI's d-M-yyyy): "a<day>" -> class -> 1st_half. */
public class Attendance implements Area {
    private static final Map<String, String> SHOWN = Map.of("P", "Present", "A", "Absent", "H", "");

    @Override
    public void register(Map<String, Endpoint> endpoints, Data data) {
        endpoints.put("student_attendanceForIOS", r -> month(data, r));
    }

    private static Object month(Data data, Request r) {
        if (Students.student(data, r.get("studentID")) == null) return Data.failure("no such student");
        LocalDate asked;
        try {
            asked = OldUi.day(r.get("at_date"), Canteen.YEAR_MONTH_DAY);
        } catch (DateTimeParseException e) {
            return Data.failure("no such date");
        }
        JsonObject days = new JsonObject();
        for (LocalDate day = asked.withDayOfMonth(1); day.getMonth() == asked.getMonth(); day = day.plusDays(1)) {
            // Days to come are not marked yet, nor are holidays.
            String mark = day.isAfter(LocalDate.now()) ? "" : SHOWN.get(Home.attendance(data, r.get("studentID"), day));
            JsonObject halves = new JsonObject();
            halves.addProperty("1st_half", mark);
            JsonObject entry = new JsonObject();
            entry.add("class", halves);
            days.add("a" + day.getDayOfMonth(), entry);
        }
        JsonArray months = new JsonArray();
        months.add(days);
        JsonObject answer = new JsonObject();
        answer.add("data", months);
        return Data.ok(answer);
    }
}
