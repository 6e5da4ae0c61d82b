// Part of the stand-in for the school-portal web service (stubs/server; see SchoolPortal.java), which can't be had here.
package portal.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import portal.Area;
import portal.Data;
import portal.Endpoint;
import portal.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The school's medical room: visits, yearly health checks (with the doctor's advisory), vaccines and allergies, a growth chart. */
public class Medical implements Area {
    /** Every field of a health check as the app reads it; those a seed row lacks are sent empty. */
    private static final String[] CHECK_FIELDS = {"info_date", "abdomen", "asus_ID", "throat", "bloog_grp", "bp_diastolic", "bp_systolic",
            "left_ear", "right_ear", "eye_sight_L", "eye_sight_R", "hair", "nails", "hirsutism", "skin_healthy", "skin_acne", "skin_rash",
            "nutrition", "built", "height", "weight", "nose", "pulse_rate", "chest", "respiration", "advisory", "studentID", "a_year",
            "doctorID", "added_on", "bmi", "teeth", "gums", "tongue", "tonsils", "neck", "spine", "posture", "limbs", "speech",
            "hearing", "vision", "heart", "hemoglobin", "allergy", "remarks"};

    @Override
    public void register(Map<String, Endpoint> endpoints, Data data) {
        endpoints.put("medical_visit", r -> visits(data, r));
        endpoints.put("previous_health_visit_new", r -> checks(data, r));
        endpoints.put("health_information", r -> healthInformation(data, r));
        endpoints.put("medical_chart", r -> chart(data, r));
    }

    /** The student's visits to the medical room, newest first. */
    private static Object visits(Data data, Request r) {
        if (Students.student(data, r.get("studentID")) == null) return Data.failure("no such student");
        List<JsonObject> visits = data.filter("medical_visits", "studentID", r.get("studentID"));
        visits.sort((a, b) -> b.get("visit_date").getAsString().compareTo(a.get("visit_date").getAsString()));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject visit : visits) {
            JsonObject row = Data.pick(visit, "visitID", "studentID", "doctorID", "visit_date", "reason", "observation", "management");
            row.addProperty("a_year", School.year(data));
            rows.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("medical_visit", Data.array(rows));
        return Data.ok(answer);
    }

    private static double number(JsonObject check, String field) {
        return Double.parseDouble(check.get(field).getAsString().replaceAll("[^0-9.]", ""));
    }

    /** The body mass index from a check's height (cm) and weight (kg), to one decimal. */
    private static String bmi(JsonObject check) {
        double metres = number(check, "height") / 100;
        return String.format("%.1f", number(check, "weight") / (metres * metres));
    }

    /** The health checks of the current academic year, every field filled, with the BMI worked out from height and weight. */
    private static Object checks(Data data, Request r) {
        if (Students.student(data, r.get("studentID")) == null) return Data.failure("no such student");
        String year = School.year(data);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject check : data.filter("health_checks", "studentID", r.get("studentID"))) {
            if (!check.get("a_year").getAsString().equals(year)) continue;
            JsonObject row = new JsonObject();
            for (String field : CHECK_FIELDS) row.addProperty(field, check.has(field) ? check.get(field).getAsString() : "");
            row.addProperty("added_on", check.get("info_date").getAsString());
            row.addProperty("bmi", bmi(check));
            rows.add(row);
        }
        rows.sort((a, b) -> a.get("info_date").getAsString().compareTo(b.get("info_date").getAsString()));
        JsonObject answer = new JsonObject();
        answer.add("data", Data.array(rows));
        return Data.ok(answer);
    }

    /** The student's immunisations (one comma-separated string) and allergies. */
    private static Object healthInformation(Data data, Request r) {
        JsonObject student = Students.student(data, r.get("studentID"));
        JsonObject info = data.find("health_information", "studentID", r.get("studentID"));
        if (student == null || info == null) return Data.failure("no health information");
        JsonObject row = Data.pick(info, "al_ID", "info_ID", "immunization", "drug_alergy", "food_alergy", "medical_alergy", "other_alergy");
        row.addProperty("student_ID", r.get("studentID"));
        row.addProperty("stu_blood_group", student.get("blood_group").getAsString());
        JsonArray details = new JsonArray();
        details.add(row);
        JsonObject answer = new JsonObject();
        answer.add("alergy_details", details);
        return Data.ok(answer);
    }

    /** A growth chart page: height, weight and BMI at every health check, oldest first, with a bar for each height. */
    private static Object chart(Data data, Request r) {
        JsonObject student = Students.student(data, r.get("studentID"));
        List<JsonObject> checks = data.filter("health_checks", "studentID", r.get("studentID"));
        if (student == null || checks.isEmpty()) return "<html><body><p>No health checks yet.</p></body></html>";
        checks.sort((a, b) -> a.get("info_date").getAsString().compareTo(b.get("info_date").getAsString()));
        StringBuilder page = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body><h2>Growth chart: ")
                .append(student.get("name").getAsString()).append("</h2><table border=\"1\"><tr><th>Date</th><th>Height</th><th>Weight</th><th>BMI</th><th></th></tr>");
        for (JsonObject check : checks) {
            page.append("<tr><td>").append(check.get("info_date").getAsString()).append("</td><td>").append(check.get("height").getAsString())
                    .append("</td><td>").append(check.get("weight").getAsString()).append("</td><td>")
                    .append(bmi(check))
                    .append("</td><td><div style=\"background:#2e7d32;height:12px;width:").append(Math.round(number(check, "height")))
                    .append("px\"></div></td></tr>");
        }
        return page.append("</table></body></html>").toString();
    }
}
