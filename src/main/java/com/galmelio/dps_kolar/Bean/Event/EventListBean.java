/*
 * Holds one event list entry of eleven strings, set positionally by the constructor and exposed
 * through getters and setters. Eleven static lists, one per field, are shared by all instances and
 * are created empty at class load.
 */
package com.galmelio.dps_kolar.Bean.Event;

import java.util.ArrayList;

public class EventListBean {
    private String addedOn;
    private String eventDesc;
    private String eventID;
    private String eventFrom;
    private String eventFromTim;
    private String eventTo;
    private String eventToTim;
    private String eventLocat;
    private String eventImage;
    private String eventForTeach;
    private String eventTitle;

    /**
     * These lists are not final, so any code can clear or replace them for every user. The class
     * never adds to or reads them, and nothing ties their sizes together.
     */
    public static ArrayList<String> AddedOn = new ArrayList<>();
    public static ArrayList<String> EventDesc = new ArrayList<>();
    public static ArrayList<String> EventID = new ArrayList<>();
    public static ArrayList<String> EventFrom = new ArrayList<>();
    public static ArrayList<String> EventFromTim = new ArrayList<>();
    public static ArrayList<String> EventTo = new ArrayList<>();
    public static ArrayList<String> EventToTim = new ArrayList<>();
    /**
     * The list names differ slightly from the fields: EventLocate matches eventLocat and EventImg
     * matches eventImage.
     */
    public static ArrayList<String> EventLocate = new ArrayList<>();
    public static ArrayList<String> EventImg = new ArrayList<>();
    public static ArrayList<String> EventForTeach = new ArrayList<>();
    public static ArrayList<String> EventTitle = new ArrayList<>();

    /**
     * The order is addedOn, eventDesc, eventID, eventFrom, eventFromTim, eventTo, eventToTim,
     * eventLocat, eventImage, eventForTeach, then eventTitle. Because every parameter is a String,
     * a call laid out in EventDetailBean's order would still compile and silently misplace values.
     */
    public EventListBean(String addedOn, String eventDesc, String eventID, String eventFrom, String eventFromTim, String eventTo, String eventToTim, String eventLocat, String eventImage, String eventForTeach, String eventTitle) {
        this.addedOn = addedOn;
        this.eventDesc = eventDesc;
        this.eventID = eventID;
        this.eventFrom = eventFrom;
        this.eventFromTim = eventFromTim;
        this.eventTo = eventTo;
        this.eventToTim = eventToTim;
        this.eventLocat = eventLocat;
        this.eventImage = eventImage;
        this.eventForTeach = eventForTeach;
        this.eventTitle = eventTitle;
    }

    /**
     * The getters return the stored value unchanged, null included, and the setters overwrite it
     * without checks.
     */
    public String getAddedOn() {
        return addedOn;
    }

    public void setAddedOn(String addedOn) {
        this.addedOn = addedOn;
    }

    public String getEventDesc() {
        return eventDesc;
    }

    public void setEventDesc(String eventDesc) {
        this.eventDesc = eventDesc;
    }

    public String getEventID() {
        return eventID;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    public String getEventFrom() {
        return eventFrom;
    }

    public void setEventFrom(String eventFrom) {
        this.eventFrom = eventFrom;
    }

    public String getEventFromTim() {
        return eventFromTim;
    }

    public void setEventFromTim(String eventFromTim) {
        this.eventFromTim = eventFromTim;
    }

    public String getEventTo() {
        return eventTo;
    }

    public void setEventTo(String eventTo) {
        this.eventTo = eventTo;
    }

    public String getEventToTim() {
        return eventToTim;
    }

    public void setEventToTim(String eventToTim) {
        this.eventToTim = eventToTim;
    }

    public String getEventLocat() {
        return eventLocat;
    }

    public void setEventLocat(String eventLocat) {
        this.eventLocat = eventLocat;
    }

    public String getEventImage() {
        return eventImage;
    }

    public void setEventImage(String eventImage) {
        this.eventImage = eventImage;
    }

    public String getEventForTeach() {
        return eventForTeach;
    }

    public void setEventForTeach(String eventForTeach) {
        this.eventForTeach = eventForTeach;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }
}
