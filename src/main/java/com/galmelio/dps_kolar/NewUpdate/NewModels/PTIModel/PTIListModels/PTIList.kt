/*
 * Carries one message-and-reply entry that Gson fills from JSON and that can pass between Android
 * components as a Parcelable.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.PTIModel.PTIListModels

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PTIList(
        @SerializedName("added_on")
        val addedOn: String,
        val message: String,
        @SerializedName("msg_file")
        val msgFile: String,
        val path: String,
        @SerializedName("replied_on")
        val repliedOn: String,
        val reply: String,
        @SerializedName("reply_file")
        val replyFile: String?,
        val status: String,
        @SerializedName("teacher_name")
        val teacherName: String
) : Parcelable
