/*
 * The class holds one dashboard homework entry as public strings, set by the constructor in the
 * order id, date, subject name, title, instructions and font type.
 */
package com.galmelio.dps_kolar.Bean.Assesment;

public class HomeWorkDashboardModel {
    public String id, date, subjectName, title, instructions, fontType;

    public HomeWorkDashboardModel(String id, String date, String subjectName, String title, String instructions, String fontType) {
        this.id = id;
        this.date = date;
        this.subjectName = subjectName;
        this.title = title;
        this.instructions = instructions;
        this.fontType = fontType;
    }
}
