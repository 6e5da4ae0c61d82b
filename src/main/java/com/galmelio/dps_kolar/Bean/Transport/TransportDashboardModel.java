package com.galmelio.dps_kolar.Bean.Transport;

/**
 * Holds one public title string that the constructor sets and callers may change.
 */
public class TransportDashboardModel {
    public String title;

    public TransportDashboardModel(String title) {
        this.title = title;
    }
}
