/*
 * Each instance holds one member's name, role and student id; ClubAndGalaxyAdapter reads the first
 * two through the getters. The static lists and static club fields (id, teacher name, image and
 * house name) are shared by the whole process. The last setter call therefore wins for every
 * reader, and it stays until it is set again.
 */
package com.galmelio.dps_kolar.Bean.ClubsAndGalaxy;

import java.util.ArrayList;

public class ClubsAndGalaxyBean {

    public static ArrayList<String> Name = new ArrayList<String>();
    public static ArrayList<String> Role = new ArrayList<String>();
    public static ArrayList<String> Classes = new ArrayList<String>();
    public static ArrayList<String> RollNo = new ArrayList<String>();
    public static ArrayList<String> StuId = new ArrayList<String>();
    /**
     * These are static, so there is a single club id, teacher name, image and house name at a
     * time, whichever screen set it last.
     */
    private static String cID, teachName, cImage, hName;
    private String name, role, stuId;

    public ClubsAndGalaxyBean(String name, String role, String stuId) {
        this.name = name;
        this.role = role;
        this.stuId = stuId;
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public static void setcID(String cID) {
        ClubsAndGalaxyBean.cID = cID;
    }

    public static String getTeachName() {
        return teachName;
    }

    public static void setTeachName(String teachName) {
        ClubsAndGalaxyBean.teachName = teachName;
    }

    public static String getcImage() {
        return cImage;
    }

    public static void setcImage(String cImage) {
        ClubsAndGalaxyBean.cImage = cImage;
    }

    public static String gethName() {
        return hName;
    }

    public static void sethName(String hName) {
        ClubsAndGalaxyBean.hName = hName;
    }
}
