/*
 * About Us entries, kept as seven class-wide lists shared across the app and as instances holding
 * the same seven strings. The constructor is the only writer of the instance fields, and getters
 * expose six of them: every field except title.
 */
package com.galmelio.dps_kolar.Bean.More;

import java.util.ArrayList;

public class AboutUsDetailBean {

    public static ArrayList<String> Title = new ArrayList<String>();
    public static ArrayList<String> Name = new ArrayList<String>();
    public static ArrayList<String> Designation = new ArrayList<String>();
    public static ArrayList<String> Image = new ArrayList<String>();
    public static ArrayList<String> Email = new ArrayList<String>();
    public static ArrayList<String> Mobile = new ArrayList<String>();
    public static ArrayList<String> Description = new ArrayList<String>();
    private String title, name, designation, image, email, mobile, desc;

    /**
     * All seven parameters are plain strings, so the argument order is the only guard: title comes
     * first and description last, and two swapped values still compile.
     */
    public AboutUsDetailBean(String title, String name, String designation, String image, String email, String mobile, String desc) {
        this.title = title;
        this.name = name;
        this.designation = designation;
        this.image = image;
        this.email = email;
        this.mobile = mobile;
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public String getDesignation() {
        return designation;
    }

    public String getImage() {
        return image;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDesc() {
        return desc;
    }
}
