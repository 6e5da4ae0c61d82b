/*
 * Stores four timetable strings per instance through its constructor and keeps four static nested
 * lists, each an outer list of String lists. The nested lists are shared by all code and start
 * empty.
 */
package com.galmelio.dps_kolar.Bean.TimeTable;

import java.util.ArrayList;

public class TimeTablebean {
    private String lecture,subName,teachName,time;
    public static ArrayList<ArrayList<String>> Subject = new ArrayList<ArrayList<String>>();
    public static ArrayList<ArrayList<String>> Lecture = new ArrayList<ArrayList<String>>();
    public static ArrayList<ArrayList<String>> Teacher = new ArrayList<ArrayList<String>>();
    public static ArrayList<ArrayList<String>> Time = new ArrayList<ArrayList<String>>();

    public TimeTablebean(String lecture, String subName, String teachName, String time) {
        this.lecture = lecture;
        this.subName = subName;
        this.teachName = teachName;
        this.time = time;
    }
}
