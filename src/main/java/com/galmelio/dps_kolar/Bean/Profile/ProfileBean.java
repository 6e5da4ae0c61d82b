/*
 * One profile row: a drawable resource id, a title and a value, fixed at construction and read
 * through getters; ContactUsBean reuses it by extending it.
 */
package com.galmelio.dps_kolar.Bean.Profile;

import androidx.annotation.DrawableRes;

public class ProfileBean {
    @DrawableRes
    private int img;
    private String title, value;

    public ProfileBean(@DrawableRes int img, String title, String value) {
        this.img = img;
        this.title = title;
        this.value = value;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
