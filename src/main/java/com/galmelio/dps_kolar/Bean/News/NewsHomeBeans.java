/*
 * News items, kept as six class-wide lists shared by every caller and as instances holding title,
 * id, date, image, headline and detail. Getters cover title, date, image and detail; the id and
 * the headline stay inside the instance.
 */
package com.galmelio.dps_kolar.Bean.News;

import java.util.ArrayList;

public class NewsHomeBeans {

    public static ArrayList<String> newstitleArray = new ArrayList<String>();
    public static ArrayList<String> newsIDArray = new ArrayList<String>();
    public static ArrayList<String> newsDateArray = new ArrayList<String>();
    public static ArrayList<String> newsImageArray = new ArrayList<String>();
    public static ArrayList<String> newsHeadlinesArray = new ArrayList<String>();
    public static ArrayList<String> newsDetailArray = new ArrayList<String>();
    private String newsTitle, newsID, newsDate, newsImage, newsHeadlines, newsDetail;

    /**
     * All six values are strings stored unchanged; this class does not parse or check a date or an
     * image reference.
     */
    public NewsHomeBeans(String newsTitle, String newsID, String newsDate, String newsImage, String newsHeadlines, String newsDetail) {
        this.newsTitle = newsTitle;
        this.newsID = newsID;
        this.newsDate = newsDate;
        this.newsImage = newsImage;
        this.newsHeadlines = newsHeadlines;
        this.newsDetail = newsDetail;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public String getNewsImage() {
        return newsImage;
    }

    public String getNewsDetail() {
        return newsDetail;
    }
}
