/*
 * Mutable holder pairing a heading with a work text; the constructor and setters store values
 * unchecked, so nulls are kept as given.
 */
package com.galmelio.dps_kolar.Models;

public class AttachtTextModel {
    private String heading;
    private String work;

    public AttachtTextModel(String heading, String work) {
        this.heading = heading;
        this.work = work;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }
}
