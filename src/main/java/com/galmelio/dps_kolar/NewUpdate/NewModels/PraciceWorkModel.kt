/*
 * Parcelable homework record of nine strings, from fromDate and toDate to font_type; unlike
 * NewsModel it has no empty constructor, so every value is required.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class PraciceWorkModel(
    val fromDate: String,
    val toDate: String,
    val homework_id: String,
    val title: String,
    val attachments: String,
    val instructions: String,
    val subjectName: String,
    val addedOn: String,
    val font_type: String
) : Parcelable
