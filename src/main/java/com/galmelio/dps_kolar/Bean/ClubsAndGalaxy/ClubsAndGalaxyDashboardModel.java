/*
 * Holds one public title string that the constructor sets and any caller may later change.
 */
package com.galmelio.dps_kolar.Bean.ClubsAndGalaxy;

public class ClubsAndGalaxyDashboardModel {
    public String title;

    public ClubsAndGalaxyDashboardModel(String title) {
        this.title = title;
    }
}
