/*
 * Holds one teacher notice: id, title, added date and an opened flag.
 */
package com.galmelio.dps_kolar.NewUpdate.teacher.models.noticeModel

/**
 * Only isOpened can change after construction; equality compares all four fields.
 */
data class TeacherNoticeModel(
    val id:String,
    val noticeTitle:String,
    val noticeAddedDate:String,
    var isOpened:Boolean
)
