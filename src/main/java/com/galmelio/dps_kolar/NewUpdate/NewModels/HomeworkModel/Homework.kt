/*
 * Gson-mapped homework entry whose snake_case JSON keys map to camelCase properties through
 * SerializedName.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.HomeworkModel

import com.google.gson.annotations.SerializedName

/**
 * Every field, including the from_date to to_date range and added_on, stays a String, so this
 * class does no date parsing or comparison.
 */
data class Homework(
    @SerializedName("a_year")
    val aYear: String,
    @SerializedName("added_on")
    val addedOn: String,
    @SerializedName("font_type")
    val fontType: String,
    @SerializedName("from_date")
    val fromDate: String,
    @SerializedName("home_work_attachment")
    val homeWorkAttachment: String,
    @SerializedName("home_work_instruction")
    val homeWorkInstruction: String,
    @SerializedName("home_work_title")
    val homeWorkTitle: String,
    @SerializedName("subject_name")
    val subjectName: String,
    @SerializedName("to_date")
    val toDate: String
)
