/*
 * Holds one practice-work record read by Gson; the annotated fields take snake_case JSON keys, and
 * the rest use their own names as keys.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.HomeworkModel.HomeworkDetailModel

import com.google.gson.annotations.SerializedName

/**
 * The subject field is typed Any, so its value keeps whatever JSON type the response sends.
 */
data class PracticeWorkDetail(
    val attachment: String,
    @SerializedName("attachment_path")
    val attachmentPath: String,
    @SerializedName("font_type")
    val fontType: String,
    @SerializedName("from_date")
    val fromDate: String,
    @SerializedName("hw_id")
    val hwId: String,
    val instructions: String,
    val subject: Any,
    val title: String,
    @SerializedName("to_date")
    val toDate: String
)
