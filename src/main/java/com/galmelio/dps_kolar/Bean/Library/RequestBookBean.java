/*
 * Book request data held as seven class-wide lists shared across the app, and as an instance built
 * from the same seven values that no method changes after construction. Only the book name, the
 * request date and the author have getters, so those three are all a caller can read from an
 * instance.
 */
package com.galmelio.dps_kolar.Bean.Library;

import java.util.ArrayList;

public class RequestBookBean {

    public static ArrayList<String> RequestID = new ArrayList<String>();
    public static ArrayList<String> UserName = new ArrayList<String>();
    public static ArrayList<String> RequestedOn = new ArrayList<String>();
    public static ArrayList<String> BookID = new ArrayList<String>();
    public static ArrayList<String> Book_name = new ArrayList<String>();
    public static ArrayList<String> Author = new ArrayList<String>();
    public static ArrayList<String> Status = new ArrayList<String>();
    private String request_id, user_name, requested_on, book_id, book, author, status;

    /**
     * Each argument is stored exactly as given, nulls included.
     */
    public RequestBookBean(String request_id, String user_name, String requested_on, String book_id, String book, String author, String status) {
        this.request_id = request_id;
        this.user_name = user_name;
        this.requested_on = requested_on;
        this.book_id = book_id;
        this.book = book;
        this.author = author;
        this.status = status;
    }

    public String getBook() {
        return book;
    }

    public String getRequested_on() {
        return requested_on;
    }

    public String getAuthor() {
        return author;
    }
}
