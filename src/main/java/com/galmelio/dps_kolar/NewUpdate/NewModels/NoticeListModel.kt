/*
 * Parcelable notice summary of id, title, month and date; the secondary constructor sets all four
 * to empty strings.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class NoticeListModel(
    val id: String,
    val title: String,
    val month: String,
    val date: String
) : Parcelable {

    constructor() : this("", "", "", "")
}
