/*
 * Medical room visits, kept as four class-wide lists shared by all callers and as instances
 * carrying a date, reason, observation and management note. Each instance value has a getter and
 * is written only by the constructor.
 */
package com.galmelio.dps_kolar.Bean.Medical;

import java.util.ArrayList;

public class RoomVisitBean {

    public static ArrayList<String> visitDate = new ArrayList<String>();
    public static ArrayList<String> Reason = new ArrayList<String>();
    public static ArrayList<String> Observ = new ArrayList<String>();
    public static ArrayList<String> Mgmt = new ArrayList<String>();
    private String date, reason, observation, mgmt;

    /**
     * Values are kept exactly as passed.
     */
    public RoomVisitBean(String date, String reason, String observation, String mgmt) {
        this.date = date;
        this.reason = reason;
        this.observation = observation;
        this.mgmt = mgmt;
    }

    public String getDate() {
        return date;
    }

    public String getReason() {
        return reason;
    }

    public String getObservation() {
        return observation;
    }

    public String getMgmt() {
        return mgmt;
    }
}
