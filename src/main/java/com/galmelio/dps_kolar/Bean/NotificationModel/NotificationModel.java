/*
 * One notification's title, link, added-on date, category and extra parameters, stored as given in
 * public fields that callers may change.
 */
package com.galmelio.dps_kolar.Bean.NotificationModel;

public class NotificationModel {
    public String title, link, added_on, category, extraParameters;

    public NotificationModel(String title, String link, String added_on, String category, String extraParameters) {
        this.title = title;
        this.link = link;
        this.added_on = added_on;
        this.category = category;
        this.extraParameters = extraParameters;
    }
}
