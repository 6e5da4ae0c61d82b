// Part of the stand-in for the school-portal web service (stubs/server; see SchoolPortal.java), which can't be had here.
package portal;

/** One endpoint of the web service: a JsonElement answer is sent as JSON, anything else as an HTML page. */
public interface Endpoint {
    Object answer(Request request);
}
