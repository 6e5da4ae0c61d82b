/*
 * Gallery data kept two ways: class-wide lists that the gallery screen reads by position, with
 * Name and Category at the same index, and one image path per instance.
 */
package com.galmelio.dps_kolar.Bean.Gallery;

import java.util.ArrayList;

public class GalleryBean {

    public static ArrayList<String> Category = new ArrayList<String>();
    public static ArrayList<String> Name = new ArrayList<String>();
    public static ArrayList<String> ImagePath = new ArrayList<String>();
    private String image;

    public GalleryBean(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
