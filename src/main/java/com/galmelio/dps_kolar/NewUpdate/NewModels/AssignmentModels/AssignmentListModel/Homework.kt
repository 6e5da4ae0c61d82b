/*
 * Describes one homework assignment as plain strings that Gson can read from JSON and Android can
 * pass between components as a Parcelable.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.AssignmentModels.AssignmentListModel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Homework(
    @SerializedName("a_year")
    val aYear: String,
    val assignmentID: String,
    @SerializedName("assignment_title")
    val assignmentTitle: String,
    val classesId: String,
    @SerializedName("doc_file")
    val docFile: String,
    @SerializedName("last_date")
    val lastDate: String,
    val path: String,
    val remark: String,
    val sectionID: String,
    val status: String,
    val subjectID: String,
    val teacherID: String
) : Parcelable
