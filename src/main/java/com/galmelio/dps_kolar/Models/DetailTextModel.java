/*
 * Holds a title, subtitle and description set once in the constructor; only the subtitle and
 * description have getters.
 */
package com.galmelio.dps_kolar.Models;

public class DetailTextModel {
    private String title;
    private String subTitle;
    private String descrip;

    public DetailTextModel(String title, String subTitle, String descrip) {
        this.title = title;
        this.subTitle = subTitle;
        this.descrip = descrip;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getDescrip() {
        return descrip;
    }
}
