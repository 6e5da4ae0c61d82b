/*
 * Carries one message-and-reply exchange per instance, fixed at construction and exposed only
 * through getters. Alongside it sit static String lists shared across the process. No method here
 * adds to, reads or clears those lists, so their contents and how they line up with each other
 * depend on the code that fills them. A refill that does not clear them first keeps the earlier
 * entries.
 */
package com.galmelio.dps_kolar.Bean.Pti;

import java.util.ArrayList;

public class PTIBean {
    String message;
    String msg_file;
    String reply;
    String reply_file;
    String teacher_name;
    String added_on;
    String replied_on;
    String status;
    /**
     * These lists are static, so every PTIBean instance and every caller shares one copy of each,
     * created empty when the class loads.
     */
    public static ArrayList<String> Message = new ArrayList<>();
    public static ArrayList<String> MsgFile = new ArrayList<>();
    public static ArrayList<String> Reply = new ArrayList<>();
    public static ArrayList<String> ReplyFile = new ArrayList<>();
    public static ArrayList<String> TeachName = new ArrayList<>();
    public static ArrayList<String> AddedOn = new ArrayList<>();
    public static ArrayList<String> RepliedOn = new ArrayList<>();
    public static ArrayList<String> Status = new ArrayList<>();
    public static ArrayList<String> TeacherName = new ArrayList<>();
    public static ArrayList<String> TeacherID = new ArrayList<>();

    public PTIBean(String message, String msg_file, String reply, String reply_file, String teacher_name, String added_on, String replied_on, String status){
        this.message = message;
        this.msg_file = msg_file;
        this.reply = reply;
        this.reply_file = reply_file;
        this.teacher_name = teacher_name;
        this.added_on = added_on;
        this.replied_on = replied_on;
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg_file() {
        return msg_file;
    }

    public String getReply() {
        return reply;
    }

    public String getReply_file() {
        return reply_file;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getAdded_on() {
        return added_on;
    }

    public String getReplied_on() {
        return replied_on;
    }

    public String getStatus() {
        return status;
    }
}
