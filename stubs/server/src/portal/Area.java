// Part of the stand-in for the school-portal web service (stubs/server; see SchoolPortal.java), which can't be had here.
package portal;

import java.util.Map;

/** A part of the web service; each class of portal.area that implements it is found and registered at start. */
public interface Area {
    void register(Map<String, Endpoint> endpoints, Data data);
}
