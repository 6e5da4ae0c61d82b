package com.galmelio.dps_kolar.Bean.More;

import androidx.annotation.DrawableRes;

import com.galmelio.dps_kolar.Bean.Profile.ProfileBean;

// a Contact Us row is a profile row: an icon, a title and its value
public class ContactUsBean extends ProfileBean {

    public static String Name, Principal, Address, Email, Contact, Logo, WebUrl;

    public ContactUsBean(String title, String detail, @DrawableRes int img) {
        super(img, title, detail);
    }
}
