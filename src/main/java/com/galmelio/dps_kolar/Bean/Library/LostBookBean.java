/*
 * Represents one lost-book entry as four strings (book name, lost date, status, fine type) with
 * getters and setters, plus four public static lists, one per field, held at class level and
 * shared by every caller.
 */
package com.galmelio.dps_kolar.Bean.Library;

import java.util.ArrayList;

public class LostBookBean {

    /**
     * Entries at the same index across the four lists describe one book only as long as callers
     * add to all four together; nothing here enforces equal lengths.
     */
    public  static ArrayList <String> BookName = new ArrayList<String>();
    public  static ArrayList <String> LostOn = new ArrayList<String>();
    public  static ArrayList <String> Status = new ArrayList<String>();
    public  static ArrayList <String> FineType = new ArrayList<String>();
    private String book_name, lost_on, status, fine_type;

    public LostBookBean(String book_name, String lost_on, String status, String fine_type) {
        this.book_name = book_name;
        this.lost_on = lost_on;
        this.status = status;
        this.fine_type = fine_type;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getLost_on() {
        return lost_on;
    }

    public void setLost_on(String lost_on) {
        this.lost_on = lost_on;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFine_type() {
        return fine_type;
    }

    public void setFine_type(String fine_type) {
        this.fine_type = fine_type;
    }
}
