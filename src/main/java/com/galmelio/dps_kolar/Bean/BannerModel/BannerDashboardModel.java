package com.galmelio.dps_kolar.Bean.BannerModel;

import java.util.ArrayList;

public class BannerDashboardModel {
    // each entry is one comma-joined string of banner image URLs
    public static ArrayList<String> BannerImageArray = new ArrayList<>();
    public String images;

    public BannerDashboardModel(String images) {
        this.images = images;
    }
}
