/*
 * Models one poll question parsed by Gson; options, scale1 and scale2 are nullable because the
 * JSON may omit them.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.PollModel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code, so a Poll can be passed in an Intent or Bundle.
 */
@Parcelize
data class Poll(
    val answer: String,
    val options: String?,
    val pollID: String,
    @SerializedName("ques_type")
    val quesType: String,
    val question: String,
    val scale1: String?,
    val scale2: String?
):Parcelable
