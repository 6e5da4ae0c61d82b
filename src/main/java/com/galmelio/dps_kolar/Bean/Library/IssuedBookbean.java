/*
 * Models one issued library book as six strings (issue, return and due dates, book name, issue ID
 * and report) with getters and setters. It also exposes six public static lists, one per field,
 * that are shared across all instances and all callers.
 */
package com.galmelio.dps_kolar.Bean.Library;

import java.util.ArrayList;

public class IssuedBookbean {
    /**
     * Each static list starts empty and nothing in this class clears it; code that fills them row
     * by row must add to all six together so that one index describes one book.
     */
    public static ArrayList     <String>   IssuedDate = new ArrayList<>
            (),ReturnDate = new ArrayList<>(),DueDate = new ArrayList<>(),BookName = new ArrayList<>()
            ,IssuedID = new ArrayList<>(),Report = new ArrayList<>();
    private String issuedDate,returnDate,dueDate,bookName,issuedId,report;

    public IssuedBookbean(String issuedDate, String returnDate, String dueDate, String bookName, String issuedId, String report) {
        this.issuedDate = issuedDate;
        this.returnDate = returnDate;
        this.dueDate = dueDate;
        this.bookName = bookName;
        this.issuedId = issuedId;
        this.report = report;

    }

    public String getIssuedDate() {
        return issuedDate;
    }

    public void setIssuedDate(String issuedDate) {
        this.issuedDate = issuedDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getIssuedId() {
        return issuedId;
    }

    public void setIssuedId(String issuedId) {
        this.issuedId = issuedId;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }
}
