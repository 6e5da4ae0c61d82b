package com.galmelio.dps_kolar.Bean;

/**
 * Holds one public title string that the constructor sets and callers may change.
 */
public class WebsiteModel {
    public String title;

    public WebsiteModel(String title) {
        this.title = title;
    }
}
