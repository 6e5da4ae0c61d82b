/*
 * Notice data at three levels: class-wide lists for the notice list, class-wide strings for the
 * single notice on the detail screen, and per-row instances holding title, date and id that are
 * read only through getters.
 */
package com.galmelio.dps_kolar.Bean.Notice;

import java.util.ArrayList;

public class NoticeHomeBeans {

    // notice list (NoticeHomeListWS)
    public static ArrayList<String> noticeIDArray = new ArrayList<String>();
    public static ArrayList<String> noticeTitleArray = new ArrayList<String>();
    public static ArrayList<String> noticeAddedDateArray = new ArrayList<String>();

    // the notice open in the detail screen (NoticeDetailWebservice)
    public static String classses_list, startDate, endDate, description, students_list, sysadminList, teach_list, attach_list;

    private String noticeTitle, noticeAddedDate, noticeID;

    /**
     * The argument order is title, date, id, which differs from the id-first order of the static
     * lists.
     */
    public NoticeHomeBeans(String noticeTitle, String noticeAddedDate, String noticeID) {
        this.noticeTitle = noticeTitle;
        this.noticeAddedDate = noticeAddedDate;
        this.noticeID = noticeID;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getNoticeAddedDate() {
        return noticeAddedDate;
    }

    public String getNoticeID() {
        return noticeID;
    }
}
