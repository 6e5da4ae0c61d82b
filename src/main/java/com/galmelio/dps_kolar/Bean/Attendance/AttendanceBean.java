/*
 * Keeps one static string, MarkedAtten, shared application-wide and starting empty.
 */
package com.galmelio.dps_kolar.Bean.Attendance;

public class AttendanceBean {
    public static String MarkedAtten = "";
}
