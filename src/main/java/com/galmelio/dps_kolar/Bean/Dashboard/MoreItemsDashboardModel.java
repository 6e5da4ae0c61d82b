/*
 * Pairs a title with a drawable and a color resource id; the annotations let lint flag ints of the
 * wrong resource type.
 */
package com.galmelio.dps_kolar.Bean.Dashboard;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

public class MoreItemsDashboardModel {
    public String title;
    @DrawableRes
    public int img;
    @ColorRes
    public int color;

    public MoreItemsDashboardModel(String title, @DrawableRes int img, @ColorRes int color) {
        this.title = title;
        this.img = img;
        this.color = color;
    }
}
