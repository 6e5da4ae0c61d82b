/*
 * Exposes pick-up and drop transport details through getters and setters, but every field is
 * static, so all instances read and write one process-wide set of twelve values. Constructing an
 * instance with arguments overwrites the shared values for everyone. A later construction or
 * setter call replaces what earlier instances return. The no-argument constructor changes nothing,
 * so it only gives access to whatever was last stored.
 */
package com.galmelio.dps_kolar.Bean.Transport;

public class TransportDetailBean {

    /**
     * These have no initialiser, so each getter returns null until a constructor or setter assigns
     * that value.
     */
    public static String pickUp;
    public static String pickStop;
    public static String dropRoute;
    public static String dropStop;
    public static String driverName;
    public static String driverContact;
    public static String conductorName;
    public static String conductorContact;
    public static String dropDriverName;
    public static String dropDriverContact;
    public static String dropCoductorName;
    public static String dropConductorContact;

    public TransportDetailBean(){}

    /**
     * Parameters come in the same order as the field declarations. Two calls with different
     * arguments leave only the second set visible through any instance. For example, constructing
     * one object with driverName "A" and then another with "B" makes getDriverName() on the first
     * object return "B".
     */
    public TransportDetailBean(String pickUp, String pickStop, String dropRoute, String dropStop, String driverName, String driverContact, String conductorName, String conductorContact, String dropDriverName, String dropDriverContact, String dropCoductorName, String dropConductorContact)
    {

        this.pickUp=pickUp;
        this.pickStop=pickStop;
        this.dropRoute=dropRoute;
        this.dropStop=dropStop;
        this.driverName=driverName;
        this.driverContact=driverContact;
        this.conductorName=conductorName;
        this.conductorContact=conductorContact;
        this.dropDriverName=dropDriverName;
        this.dropDriverContact=dropDriverContact;
        this.dropCoductorName=dropCoductorName;
        this.dropConductorContact=dropConductorContact;

    }

    public String getPickUp() {
        return pickUp;
    }
    /**
     * Each setter writes the same static slot as the constructor, so calling it on any instance
     * changes the value every other instance returns.
     */
    public void setPickUp(String pickUp) {
        this.pickUp = pickUp;
    }

    public String getPickStop() {
        return pickStop;
    }
    public void setPickStop(String pickStop) {
        this.pickStop = pickStop;
    }

    public String getDropRoute() {
        return dropRoute;
    }
    public void setDropRoute(String dropRoute) {
        this.dropRoute = dropRoute;
    }

    public String getDropStop() {
        return dropStop;
    }
    public void setDropStop(String dropStop) {
        this.dropStop = dropStop;
    }

    public String getDriverName() {
        return driverName;
    }
    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverContact() {
        return driverContact;
    }
    public void setDriverContact(String driverContact) {
        this.driverContact = driverContact;
    }

    public String getConductorName() {
        return conductorName;
    }
    public void setConductorName(String conductorName) {
        this.conductorName = conductorName;
    }

    public String getConductorContact() {
        return conductorContact;
    }
    public void setConductorContact(String conductorContact) {
        this.conductorContact = conductorContact;
    }

    public String getDropDriverName() {
        return dropDriverName;
    }
    public void setDropDriverName(String dropDriverName) {
        this.dropDriverName = dropDriverName;
    }

    public String getDropDriverContact() {
        return dropDriverContact;
    }
    public void setDropDriverContact(String dropDriverContact) {
        this.dropDriverContact = dropDriverContact;
    }

    public String getDropCoductorName() {
        return dropCoductorName;
    }
    public void setDropCoductorName(String dropCoductorName) {
        this.dropCoductorName = dropCoductorName;
    }

    public String getDropConductorContact() {
        return dropConductorContact;
    }
    public void setDropConductorContact(String dropConductorContact) {
        this.dropConductorContact = dropConductorContact;
    }
}
