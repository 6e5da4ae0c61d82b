// Part of the stand-in for the school-portal web service (stubs/server; see SchoolPortal.java), which can't be had here.
package portal.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import portal.Area;
import portal.Data;
import portal.Endpoint;
import portal.Request;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Exam terms with published marks, and the term-wise and annual report cards (HTML pages for a WebView). */
public class Exams implements Area {
    @Override
    public void register(Map<String, Endpoint> endpoints, Data data) {
        endpoints.put("exam_terms", r -> terms(data, r));
        endpoints.put("term_report_card", r -> termReport(data, r));
        endpoints.put("annual_report_card", r -> annualReport(data, r));
    }

    /**
     * The terms whose marks the student has, in term order: a bare array, as the app reads it (none: []). The old UI
     * asks with no studentID at all: then every term of the year.
     */
    private static Object terms(Data data, Request r) {
        JsonArray terms = new JsonArray();
        for (JsonObject term : termsOf(data, r.params.containsKey("studentID") ? r.get("studentID") : null)) {
            JsonObject row = Data.pick(term, "examtypeID", "name", "date", "order_num");
            row.addProperty("a_year", School.year(data));
            terms.add(row);
        }
        return terms;
    }

    /** The terms the student has marks for (all, for a null student), in term order. */
    private static List<JsonObject> termsOf(Data data, String studentID) {
        List<JsonObject> terms = new ArrayList<>();
        for (JsonElement e : data.list("exam_terms")) {
            JsonObject term = e.getAsJsonObject();
            if (studentID == null || marks(data, studentID, term.get("examtypeID").getAsString()) != null) terms.add(term);
        }
        terms.sort((a, b) -> a.get("order_num").getAsInt() - b.get("order_num").getAsInt());
        return terms;
    }

    private static JsonObject marks(Data data, String studentID, String termID) {
        for (JsonObject row : data.filter("exam_marks", "studentID", studentID)) {
            if (row.get("examtypeID").getAsString().equals(termID)) return row;
        }
        return null;
    }

    private static String page(String title, JsonObject student, String body) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head><body>"
                + "<h2>" + title + "</h2><p>" + student.get("name").getAsString() + ", class " + student.get("classes").getAsString()
                + " " + student.get("section").getAsString() + "</p>" + body + "</body></html>";
    }

    private static String percent(int got, int max) {
        return String.format("%.1f%%", 100.0 * got / max);
    }

    private static Object termReport(Data data, Request r) {
        JsonObject student = Students.student(data, r.get("studentID"));
        JsonObject term = data.find("exam_terms", "examtypeID", r.get("termID"));
        JsonObject marks = marks(data, r.get("studentID"), r.get("termID"));
        if (student == null || term == null || marks == null) return "<html><body><p>No report card for this term.</p></body></html>";
        int max = marks.get("max_marks").getAsInt(), total = 0, totalMax = 0;
        StringBuilder rows = new StringBuilder("<table border=\"1\"><tr><th>Subject</th><th>Max marks</th><th>Marks</th></tr>");
        for (Map.Entry<String, JsonElement> subject : marks.getAsJsonObject("marks").entrySet()) {
            rows.append("<tr><td>").append(subject.getKey()).append("</td><td>").append(max).append("</td><td>")
                    .append(subject.getValue().getAsString()).append("</td></tr>");
            total += subject.getValue().getAsInt();
            totalMax += max;
        }
        rows.append("<tr><th>Total</th><th>").append(totalMax).append("</th><th>").append(total).append("</th></tr></table>");
        rows.append("<p>Percentage: ").append(percent(total, totalMax)).append("</p>");
        return page(term.get("name").getAsString() + " Report Card", student, rows.toString());
    }

    /** Every subject against every term with marks, and each term's and the year's total. */
    private static Object annualReport(Data data, Request r) {
        JsonObject student = Students.student(data, r.get("studentID"));
        List<JsonObject> terms = termsOf(data, r.get("studentID"));
        if (student == null || terms.isEmpty()) return "<html><body><p>No report card for this year.</p></body></html>";
        Set<String> subjects = new LinkedHashSet<>();
        for (JsonObject term : terms) subjects.addAll(marks(data, r.get("studentID"), term.get("examtypeID").getAsString()).getAsJsonObject("marks").keySet());
        StringBuilder table = new StringBuilder("<table border=\"1\"><tr><th>Subject</th>");
        for (JsonObject term : terms) table.append("<th>").append(term.get("name").getAsString()).append("</th>");
        table.append("</tr>");
        int[] totals = new int[terms.size()], maxima = new int[terms.size()];
        for (String subject : subjects) {
            table.append("<tr><td>").append(subject).append("</td>");
            for (int i = 0; i < terms.size(); i++) {
                JsonObject marks = marks(data, r.get("studentID"), terms.get(i).get("examtypeID").getAsString());
                boolean has = marks.getAsJsonObject("marks").has(subject);
                table.append("<td>").append(has ? marks.getAsJsonObject("marks").get(subject).getAsString() : "-").append("</td>");
                if (has) {
                    totals[i] += marks.getAsJsonObject("marks").get(subject).getAsInt();
                    maxima[i] += marks.get("max_marks").getAsInt();
                }
            }
            table.append("</tr>");
        }
        table.append("<tr><th>Total</th>");
        int year = 0, yearMax = 0;
        for (int i = 0; i < terms.size(); i++) {
            table.append("<th>").append(totals[i]).append(" / ").append(maxima[i]).append("</th>");
            year += totals[i];
            yearMax += maxima[i];
        }
        table.append("</tr></table><p>Annual percentage: ").append(percent(year, yearMax)).append("</p>");
        return page("Annual Report Card " + School.year(data), student, table.toString());
    }
}
