package com.galmelio.dps_kolar.Bean.More;

import androidx.annotation.DrawableRes;

public class ContactUsBean {

    public static String Name, Principal, Address, Email, Contact, Logo, WebUrl;
    private String title, detail;
    @DrawableRes
    private int img;

    public ContactUsBean(String title, String detail, @DrawableRes int img) {
        this.title = title;
        this.detail = detail;
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public int getImg() {
        return img;
    }
}
