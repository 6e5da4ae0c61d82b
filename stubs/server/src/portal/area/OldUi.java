// Part of the stand-in for the school-portal web service (stubs/server; see SchoolPortal.java), which can't be had here.
package portal.area;

import portal.Request;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * The older Java UI of the app (Webservices/ through RestApiSkoolroom, and a few Volley and multipart calls) calls
 * campus-service.example/development/webservice/. It shares its endpoints with the Kotlin UI, and the areas accept
 * both forms; these helpers read the old UI's forms. Its host is told apart only where the two UIs read one endpoint
 * in different shapes (a bare object against an array).
 */
final class OldUi {
    /** Days as the old screens send them: "5-3-2026" (attendance, practice work) and "5/3/2026" (leave). */
    private static final DateTimeFormatter[] DAY_FIRST = {DateTimeFormatter.ofPattern("d-M-yyyy"), DateTimeFormatter.ofPattern("d/M/yyyy")};

    private OldUi() {
    }

    /** Whether the call comes from the old UI, which alone uses the campus-service host. */
    static boolean caller(Request r) {
        return r.host.endsWith("campus-service.example");
    }

    /** The day in the Kotlin UI's pattern, or else in one of the old UI's day-first ones; throws when in none. */
    static LocalDate day(String text, DateTimeFormatter usual) {
        try {
            return LocalDate.parse(text, usual);
        } catch (DateTimeParseException e) {
            for (DateTimeFormatter old : DAY_FIRST) {
                try {
                    return LocalDate.parse(text, old);
                } catch (DateTimeParseException ignored) {
                    // try the next
                }
            }
            throw e;
        }
    }
}
