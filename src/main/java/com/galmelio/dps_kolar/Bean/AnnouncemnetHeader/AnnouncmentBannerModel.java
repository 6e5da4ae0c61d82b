/*
 * The class holds one announcement banner's images string and status; the static list is shared by
 * the whole process, not by each instance.
 */
package com.galmelio.dps_kolar.Bean.AnnouncemnetHeader;

import java.util.ArrayList;

public class AnnouncmentBannerModel {
    public static ArrayList<String> AnnouncmentHeaderImageArray = new ArrayList<>();
    public String images, status;

    public AnnouncmentBannerModel(String images, String status) {
        this.images = images;
        this.status = status;
    }
}
