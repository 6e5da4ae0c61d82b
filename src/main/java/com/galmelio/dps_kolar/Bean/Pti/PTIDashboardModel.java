package com.galmelio.dps_kolar.Bean.Pti;

/**
 * Holds one public title string that the constructor sets and callers may change.
 */
public class PTIDashboardModel {
    public String title;

    public PTIDashboardModel(String title) {
        this.title = title;
    }
}
