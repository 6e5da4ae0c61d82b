// Part of the stand-in for the school-portal web service (stubs/server; see SchoolPortal.java), which can't be had here.
package portal.area;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import portal.Area;
import portal.Data;
import portal.Endpoint;
import portal.Request;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The library: a student's issued and lost books (and a teacher's lost ones), searching the catalogue, and the books a user has requested. */
public class Library implements Area {
    @Override
    public void register(Map<String, Endpoint> endpoints, Data data) {
        endpoints.put("issued_books", r -> ofUser(data, "students", "studentID", r.get("studentID"), "library_issues", "issue_books",
                "issueID", "issue_date", "due_date", "return_date", "reported"));
        endpoints.put("lost_books", r -> ofUser(data, "students", "studentID", r.get("studentID"), "library_lost", "lost",
                "lost_date", "fine_type", "status"));
        endpoints.put("lost_books_teacher", r -> ofUser(data, "teachers", "teacherID", r.get("teacherID"), "library_lost", "lost",
                "lost_date", "fine_type", "status"));
        endpoints.put("search_books", r -> search(data, r));
        endpoints.put("request", r -> request(data, r));
        endpoints.put("book_request_list", r -> requested(data, r));
    }

    static JsonObject book(Data data, String bookID) {
        return data.find("library_books", "bookID", bookID);
    }

    /** Copies out on loan: issues not yet returned. */
    static int onLoan(Data data, String bookID) {
        int count = 0;
        for (JsonObject issue : data.filter("library_issues", "bookID", bookID)) if (issue.get("return_date").getAsString().isEmpty()) count++;
        return count;
    }

    /**
     * The rows of list key for the user of list users whose idField is id (a student's or a teacher's books), each with
     * its book's title under "book"; a failure when there are none.
     */
    private static Object ofUser(Data data, String users, String idField, String id, String key, String answerKey, String... fields) {
        if (data.find(users, idField, id) == null) return Data.failure("no such " + users.substring(0, users.length() - 1));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : data.filter(key, idField, id)) {
            JsonObject shown = Data.pick(row, fields);
            shown.addProperty("book", book(data, row.get("bookID").getAsString()).get("book").getAsString());
            rows.add(shown);
        }
        if (rows.isEmpty()) return Data.failure("no books");
        JsonObject answer = new JsonObject();
        answer.add(answerKey, Data.array(rows));
        return Data.ok(answer);
    }

    /** Books whose title and author contain the words asked for (any case), with the copies on loan and "Y" when one is free. */
    private static Object search(Data data, Request r) {
        if (Accounts.user(data, r.get("usertype"), r.get("userid")) == null) return Data.failure("no such user");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.list("library_books")) {
            JsonObject book = e.getAsJsonObject();
            if (contains(book, "book", r.get("book")) && contains(book, "author", r.get("author"))) {
                JsonObject row = book.deepCopy();
                int loaned = onLoan(data, book.get("bookID").getAsString());
                row.addProperty("due_quantity", String.valueOf(loaned));
                row.addProperty("status", loaned < book.get("quantity").getAsInt() ? "Y" : "N");
                found.add(row);
            }
        }
        if (found.isEmpty()) return Data.failure("no books found");
        JsonObject answer = new JsonObject();
        answer.add("list", Data.array(found));
        return Data.ok(answer);
    }

    private static boolean contains(JsonObject book, String field, String words) {
        return book.get(field).getAsString().toLowerCase(Locale.ROOT).contains(words.trim().toLowerCase(Locale.ROOT));
    }

    /**
     * Records the user's request for a book, once; a second request of the same book is answered "Already Requested".
     * The old UI sends the user's name in "username" and, for a parent, the child's id in "user_id" (the request is the
     * child's, as its list is asked for by the child's id).
     */
    private static Object request(Data data, Request r) {
        JsonObject user = Accounts.user(data, r.get("usertype"), r.get("user_id"));
        JsonObject child = user == null && r.get("usertype").equals("Parent") ? Students.student(data, r.get("user_id")) : null;
        if (child != null) user = data.find("parents", "parentID", child.get("parentID").getAsString());
        if (user == null || !(user.get("username").getAsString().equals(r.get("username")) || user.get("name").getAsString().equals(r.get("username")))) {
            return Data.failure("no such user");
        }
        if (book(data, r.get("bookID")) == null) return Data.failure("no such book");
        JsonObject answer = new JsonObject();
        for (JsonObject request : data.filter("library_requests", "userID", r.get("user_id"))) {
            if (request.get("bookID").getAsString().equals(r.get("bookID")) && request.get("usertype").getAsString().equals(r.get("usertype"))) {
                answer.addProperty("message", "Already Requested");
                return Data.ok(answer);
            }
        }
        JsonObject request = new JsonObject();
        request.addProperty("requestID", data.nextId("library_requests", "requestID"));
        request.addProperty("bookID", r.get("bookID"));
        request.addProperty("username", user.get("username").getAsString());
        request.addProperty("userID", r.get("user_id"));
        request.addProperty("usertype", r.get("usertype"));
        request.addProperty("requested_on", LocalDate.now().toString());
        data.list("library_requests").add(request);
        answer.addProperty("message", "Successfully Requested");
        return Data.ok(answer);
    }

    /** The books requested under that user id, newest first; "Issued" once the book is out to that user, else "Pending". */
    private static Object requested(Data data, Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject request : data.filter("library_requests", "userID", r.get("userid"))) {
            JsonObject book = book(data, request.get("bookID").getAsString());
            JsonObject row = Data.pick(book, "book", "author", "bookID");
            row.add("requested_on", request.get("requested_on"));
            row.add("requestID", request.get("requestID"));
            row.add("username", request.get("username"));
            boolean issued = false;
            for (JsonObject issue : data.filter("library_issues", "bookID", request.get("bookID").getAsString())) {
                issued |= issue.get("studentID").getAsString().equals(r.get("userid")) && issue.get("return_date").getAsString().isEmpty();
            }
            row.addProperty("status", issued ? "Issued" : "Pending");
            rows.add(0, row);
        }
        if (rows.isEmpty()) return Data.failure("no requests");
        JsonObject answer = new JsonObject();
        answer.add("list", Data.array(rows));
        return Data.ok(answer);
    }
}
