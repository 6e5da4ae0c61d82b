/*
 * Holds one homework entry as an id plus the same nine strings as HomeworkBean, all set
 * positionally by the constructor and reached through getters and setters. Static arrays,
 * including homeworkID, and a static file_type string are shared by all instances and are kept
 * apart from the per-object fields.
 */
package com.galmelio.dps_kolar.Bean.Assesment;

public class HomeworkDashboardBean {
    public static String file_type = "";
    /**
     * Each array is null until assigned elsewhere; the constructor and accessors in this class
     * never touch them.
     */
    public static String[] a_year,homeworkID, added_on, from_date, home_work_attachment, home_work_title, to_date, sub_name,home_work_instruction,font_type;
    private String id,year, addedOn, fromDate, atatch, instruction, title, toDate, subName, fontType;

    /**
     * The id comes first here, while HomeworkBean's constructor has no id, so calls written for
     * that class cannot be reused by shifting arguments. Values are stored unchecked, nulls
     * included.
     */
    public HomeworkDashboardBean(String id, String year, String addedOn, String fromDate, String atatch, String instruction, String title, String toDate, String subName, String fontType){
        this.year = year;
        this.id = id;
        this.addedOn = addedOn;
        this.fromDate = fromDate;
        this.atatch = atatch;
        this.instruction = instruction;
        this.title = title;
        this.toDate = toDate;
        this.subName = subName;
        this.fontType = fontType;
    }

    /**
     * Returns the id given to the constructor or the last value passed to setId.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getAddedOn() {
        return addedOn;
    }

    public void setAddedOn(String addedOn) {
        this.addedOn = addedOn;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getAtatch() {
        return atatch;
    }

    public void setAtatch(String atatch) {
        this.atatch = atatch;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getFontType() {
        return fontType;
    }

    public void setFontType(String fontType) {
        this.fontType = fontType;
    }
}
