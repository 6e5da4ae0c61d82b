/*
 * Polls, kept as five class-wide lists shared by all callers and as instances of id, title,
 * options, type and answer. Each instance value is readable through its getter and written only by
 * the constructor. Options is a single string here, and nothing in this class splits it.
 */
package com.galmelio.dps_kolar.Bean.Poll;

import java.util.ArrayList;

public class PollBean {

    public static ArrayList<String> ID = new ArrayList<String>();
    public static ArrayList<String> Title = new ArrayList<String>();
    public static ArrayList<String> Options = new ArrayList<String>();
    public static ArrayList<String> Type = new ArrayList<String>();
    public static ArrayList<String> Answer = new ArrayList<String>();
    private String id, title, options, type, answer;

    public PollBean(String id, String title, String options, String type, String answer) {
        this.id = id;
        this.title = title;
        this.options = options;
        this.type = type;
        this.answer = answer;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getOptions() {
        return options;
    }

    public String getType() {
        return type;
    }

    public String getAnswer() {
        return answer;
    }
}
