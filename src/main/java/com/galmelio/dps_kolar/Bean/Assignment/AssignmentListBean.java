/*
 * Holds one assignment entry of six strings set positionally by the constructor, with a getter and
 * setter per field. Eight static lists are shared by all instances: six match the instance fields,
 * and two, Path and SubmitDocFile, have no per-object counterpart.
 */
package com.galmelio.dps_kolar.Bean.Assignment;

import java.util.ArrayList;

public class AssignmentListBean {
    private String title;
    private String lastDate;
    private String showStat;
    private String assId;
    private String docFile;
    private String remark;

    /**
     * The lists are created when the class loads, so they start empty rather than null. They are
     * not final, so any code can replace or clear them for every user of the class.
     */
    public static ArrayList<String> Title = new ArrayList<>();
    public static ArrayList<String> LastDate = new ArrayList<>();
    public static ArrayList<String> ShowStat = new ArrayList<>();
    public static ArrayList<String> AssID = new ArrayList<>();
    public static ArrayList<String> DocFile = new ArrayList<>();
    public static ArrayList<String> Remark = new ArrayList<>();
    public static ArrayList<String> Path = new ArrayList<>();
    public static ArrayList<String> SubmitDocFile = new ArrayList<>();

    /**
     * The parameter showStatus is stored in showStat, and the other five are stored under their
     * own names.
     */
    public AssignmentListBean(String title, String lastDate, String showStatus, String assId, String docFile, String remark) {

        this.title = title;
        this.lastDate = lastDate;
        this.showStat = showStatus;
        this.assId = assId;
        this.docFile = docFile;
        this.remark = remark;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public String getShowStat() {
        return showStat;
    }

    public void setShowStat(String showStatus) {
        this.showStat = showStatus;
    }

    public String getAssId() {
        return assId;
    }

    public void setAssId(String assId) {
        this.assId = assId;
    }

    public String getDocFile() {
        return docFile;
    }

    public void setDocFile(String docFile) {
        this.docFile = docFile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
