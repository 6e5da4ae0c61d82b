/*
 * The class holds one calendar event as public strings: start and end dates, from and to times,
 * title, description and type, all set through the constructor.
 */
package com.galmelio.dps_kolar.Bean;

public class CalendarModel {
    public String start_date, end_date, from_time, to_time, title, description, type;

    public CalendarModel(String start_date, String end_date, String from_time, String to_time, String title, String description, String type) {
        this.start_date = start_date;
        this.end_date = end_date;
        this.from_time = from_time;
        this.to_time = to_time;
        this.title = title;
        this.description = description;
        this.type = type;
    }
}
