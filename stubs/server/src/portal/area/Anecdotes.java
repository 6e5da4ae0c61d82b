// Part of the stand-in for the school-portal web service (stubs/server; see SchoolPortal.java), which can't be had here.
package portal.area;

import com.google.gson.JsonObject;
import portal.Area;
import portal.Data;
import portal.Endpoint;
import portal.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/** Teachers' anecdotal records of a student: the dates that have some, and a date's report as a page for a WebView. */
public class Anecdotes implements Area {
    @Override
    public void register(Map<String, Endpoint> endpoints, Data data) {
        endpoints.put("get_class_date_by_id", r -> dates(data, r));
        endpoints.put("parview_result", r -> report(data, r));
    }

    /** The dates of the student's records, newest first, as one comma-separated string under "folders". */
    private static Object dates(Data data, Request r) {
        if (Students.student(data, r.get("stu_id")) == null) return Data.failure("no such student");
        TreeSet<String> dates = new TreeSet<>();
        for (JsonObject row : data.filter("anecdotes", "studentID", r.get("stu_id"))) dates.add(row.get("date").getAsString());
        if (dates.isEmpty()) return Data.failure("no anecdotes");
        JsonObject answer = new JsonObject();
        answer.addProperty("folders", String.join(",", dates.descendingSet()));
        return Data.ok(answer);
    }

    /** The records of one student on one date as an HTML page. */
    private static Object report(Data data, Request r) {
        JsonObject student = Students.student(data, r.get("studentID"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : data.filter("anecdotes", "studentID", r.get("studentID"))) {
            if (row.get("date").getAsString().equals(r.get("rept_date"))) rows.add(row);
        }
        StringBuilder page = new StringBuilder("<html><body><h2>Anecdote Report</h2>");
        if (student == null || rows.isEmpty()) return page.append("<p>No report for this date.</p></body></html>").toString();
        page.append("<p>").append(html(student.get("name").getAsString())).append(", ").append(student.get("classes").getAsString())
            .append(" ").append(student.get("section").getAsString()).append(" - ").append(html(r.get("rept_date"))).append("</p>");
        for (JsonObject row : rows) {
            JsonObject teacher = data.find("teachers", "teacherID", row.get("teacherID").getAsString());
            page.append("<h3>").append(html(row.get("area").getAsString())).append("</h3><p>").append(html(row.get("observation").getAsString()))
                .append("</p><p><i>").append(html(teacher.get("name").getAsString())).append("</i></p>");
        }
        return page.append("</body></html>").toString();
    }

    static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
