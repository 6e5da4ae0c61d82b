/*
 * Describes leave requests in two independent forms: ten class-wide string lists shared by all
 * callers, and an instance whose ten public fields the constructor copies in argument order.
 * Nothing in this class links the lists to the instances or keeps the lists the same length.
 */
package com.galmelio.dps_kolar.Bean.LeaveModel;

import java.util.ArrayList;

public class LeaveHistoryModel {

    public static ArrayList<String> leaveIDList = new ArrayList<>();
    public static ArrayList<String> leaveTitleArray = new ArrayList<>();
    public static ArrayList<String> leaveDetailList = new ArrayList<>();
    public static ArrayList<String> leaveAddedOnList = new ArrayList<>();
    public static ArrayList<String> leaveFromDateList = new ArrayList<>();
    public static ArrayList<String> leaveToDateList = new ArrayList<>();
    public static ArrayList<String> leaveApprovedByList = new ArrayList<>();
    public static ArrayList<String> leaveToTeacherList = new ArrayList<>();
    public static ArrayList<String> leaveReasonList = new ArrayList<>();
    public static ArrayList<String> leaveStatusList = new ArrayList<>();

    public String id, title, detail, addedOn, fromDate, toDate, approvedBy, toTeacher, reason, status;

    /**
     * Arguments are stored in field declaration order, all as strings; no value is parsed or
     * checked, so null or empty dates pass through unchanged.
     */
    public LeaveHistoryModel(String id, String title, String detail, String addedOn, String fromDate, String toDate,
                             String approvedBy, String toTeacher, String reason, String status) {
        this.id = id;
        this.title = title;
        this.detail = detail;
        this.addedOn = addedOn;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.approvedBy = approvedBy;
        this.toTeacher = toTeacher;
        this.reason = reason;
        this.status = status;
    }
}
