/*
 * Parcelable news item, where Gson maps the JSON keys added_by and added_on to addedBy and addedOn
 * and the other fields by their own names.
 */
package com.galmelio.dps_kolar.NewUpdate.teacher.models.newsModel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class New(
    @SerializedName("added_by")
    val addedBy: String,
    @SerializedName("added_on")
    val addedOn: String,
    val headlines: String,
    val image: String,
    val news: String,
    val newsID: String,
    val title: String
) : Parcelable
