/*
 * Holds four strings: a current date, a previous date, and an attendance value for each, set by
 * the constructor in that order.
 */
package com.galmelio.dps_kolar.Bean.Attendance;

public class AttendanceDashboardModel {
    /**
     * These fields are public, so code can read or write them directly and bypass the getters and
     * setters below. Both routes see the same value.
     */
    public String currentDate,previousDate,currentDateAttendance,previousDateAttendance;

    /**
     * Argument order is current date, previous date, then their two attendance values. Values are
     * stored unchecked.
     */
    public AttendanceDashboardModel(String currentDate, String previousDate, String currentDateAttendance, String previousDateAttendance){
        this.currentDate = currentDate;
        this.previousDate = previousDate;
        this.currentDateAttendance = currentDateAttendance;
        this.previousDateAttendance = previousDateAttendance;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public String getPreviousDate() {
        return previousDate;
    }

    public void setPreviousDate(String previousDate) {
        this.previousDate = previousDate;
    }

    public String getCurrentDateAttendance() {
        return currentDateAttendance;
    }

    public void setCurrentDateAttendance(String currentDateAttendance) {
        this.currentDateAttendance = currentDateAttendance;
    }

    public String getPreviousDateAttendance() {
        return previousDateAttendance;
    }

    public void setPreviousDateAttendance(String previousDateAttendance) {
        this.previousDateAttendance = previousDateAttendance;
    }
}
