/*
 * Holds a notice's details as eleven read-only strings, from noticeID through path, including date
 * and end_date plus the stu_names, class_name, teacher_names and sysadmin_names fields.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels

class NoticeDetailModel {
    /**
     * All eleven values are required here, since unlike NewsModel or NoticeListModel this class
     * offers no empty-string constructor.
     */
    constructor(noticeID: String, title: String, notice: String, date: String, end_date: String, stu_names: String, class_name: String, teacher_names: String, sysadmin_names: String, eve_imgnew: String, path: String) {
        this.noticeID = noticeID
        this.title = title
        this.notice = notice
        this.date = date
        this.end_date = end_date
        this.stu_names = stu_names
        this.class_name = class_name
        this.teacher_names = teacher_names
        this.sysadmin_names = sysadmin_names
        this.eve_imgnew = eve_imgnew
        this.path = path
    }

    val noticeID: String
    val title: String
    val notice: String
    val date: String
    val end_date: String
    val stu_names: String
    val class_name: String
    val teacher_names: String
    val sysadmin_names: String
    val eve_imgnew: String
    val path: String
}
