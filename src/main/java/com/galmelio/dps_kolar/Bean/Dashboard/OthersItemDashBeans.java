/*
 * Same shape as MoreItemsDashboardModel: a title plus drawable and color resource ids, all public
 * and changeable after construction.
 */
package com.galmelio.dps_kolar.Bean.Dashboard;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

public class OthersItemDashBeans {
    public String title;
    @DrawableRes
    public int img;
    @ColorRes
    public int color;

    public OthersItemDashBeans(String title, @DrawableRes int img, @ColorRes int color) {
        this.title = title;
        this.img = img;
        this.color = color;
    }
}
