/*
 * Holds one event's twenty string fields, set once by the constructor and readable only through
 * getters because the class has no setters. Twenty static strings with matching names, each
 * starting empty, are shared by all instances and kept apart from the per-object values.
 */
package com.galmelio.dps_kolar.Bean.Event;

public class EventDetailBean {

    /**
     * These static strings start as empty strings rather than null, unlike the instance fields.
     * They are not final, so any code can overwrite them for every user of the class.
     */
    public static String AddedOn = "", EventID = "", EventFrom = "", EventTo = "",
            EventFromTim = "", EventToTim = "", EventTitle = "", EventImag = "", EventDesc = "", GoingNumb = "",GoingStat = "",
            IgnoreNumb = "", IgnoreStat = "", TotalStudent = "", StudVolun = "", TeachVolun = "", EventLocat = "",
    EventForTeach = "", EventForpar = "", EventSec = "";

    /**
     * The instance fields have no setters, so code outside the class cannot change an object's
     * values after construction.
     */
    private String addedOn;
    private String eventID;
    private String eventFrom;
    private String eventTo;
    private String eventFromTim;
    private String eventToTim;
    private String eventTitle;
    private String eventImag;
    private String eventDesc;
    private String goingNumb;
    private String goingStat;
    private String ignoreNumb;
    private String ignoreStat;
    private String totalStudent;
    private String studVolun;
    private String teachVolun;
    private String eventLocat;
    private String eventForTeach;
    private String eventForpar;
    private String eventSec;

    /**
     * All twenty parameters are strings and are matched only by position. For example, passing
     * eventTo before eventFrom still compiles and simply stores the two dates in the wrong fields.
     * This order also differs from EventListBean's constructor, which puts eventDesc second.
     */
    public EventDetailBean(String addedOn,String eventID,String eventFrom,String eventTo,String eventFromTim,String eventToTim,String eventTitle,
                           String eventImag,String eventDesc,String goingNumb,String goingStat,String ignoreNumb,String ignoreStat,String totalStudent,String studVolun,String teachVolun,
                           String eventLocat,String eventForTeach,String eventForpar,String eventSec){

        this.addedOn = addedOn;
        this.eventID = eventID;
        this.eventFrom = eventFrom;
        this.eventTo = eventTo;
        this.eventFromTim = eventFromTim;
        this.eventToTim = eventToTim;
        this.eventTitle = eventTitle;
        this.eventImag = eventImag;
        this.eventDesc = eventDesc;
        this.goingNumb = goingNumb;
        this.goingStat = goingStat;
        this.ignoreNumb = ignoreNumb;
        this.ignoreStat = ignoreStat;
        this.totalStudent = totalStudent;
        this.studVolun = studVolun;
        this.teachVolun = teachVolun;
        this.eventLocat = eventLocat;
        this.eventForTeach = eventForTeach;
        this.eventForpar = eventForpar;
        this.eventSec = eventSec;
    }

    /**
     * Each getter returns the constructor argument unchanged, which is null if null was passed.
     */
    public String getAddedOn() {
        return addedOn;
    }

    public String getEventID() {
        return eventID;
    }

    public String getEventFrom() {
        return eventFrom;
    }

    public String getEventTo() {
        return eventTo;
    }

    public String getEventFromTim() {
        return eventFromTim;
    }

    public String getEventToTim() {
        return eventToTim;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public String getEventImag() {
        return eventImag;
    }

    public String getEventDesc() {
        return eventDesc;
    }

    public String getGoingNumb() {
        return goingNumb;
    }

    public String getGoingStat() {
        return goingStat;
    }

    public String getIgnoreNumb() {
        return ignoreNumb;
    }

    public String getIgnoreStat() {
        return ignoreStat;
    }

    public String getTotalStudent() {
        return totalStudent;
    }

    public String getStudVolun() {
        return studVolun;
    }

    public String getTeachVolun() {
        return teachVolun;
    }

    public String getEventLocat() {
        return eventLocat;
    }

    public String getEventForTeach() {
        return eventForTeach;
    }

    public String getEventForpar() {
        return eventForpar;
    }

    public String getEventSec() {
        return eventSec;
    }
}
