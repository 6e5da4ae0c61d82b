/*
 * Mutable holder pairing a heading with a desrip text; the constructor and setters store values
 * unchecked, so nulls are kept as given.
 */
package com.galmelio.dps_kolar.Models;

public class InstructTextModel {
    private String heading;
    private String desrip;

    public InstructTextModel(String heading, String desrip) {
        this.heading = heading;
        this.desrip = desrip;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getDesrip() {
        return desrip;
    }

    public void setDesrip(String desrip) {
        this.desrip = desrip;
    }
}
