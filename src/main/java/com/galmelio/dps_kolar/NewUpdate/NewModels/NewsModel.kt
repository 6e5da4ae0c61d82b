/*
 * Describes a news item with six read-only strings; Parcelize generates the Parcelable code from
 * the primary constructor properties.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class NewsModel(
    val newsID: String,
    val headlines: String,
    val title: String,
    val image: String,
    val news: String,
    val date: String
) : Parcelable {

    constructor() : this("", "", "", "", "", "")
}
