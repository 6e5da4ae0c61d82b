/*
 * The class holds one canteen entry for the dashboard, with only its title.
 */
package com.galmelio.dps_kolar.Bean.Canteen;

public class CanteenDashboardModel {
    public String title;

    public CanteenDashboardModel(String title) {
        this.title = title;
    }
}
