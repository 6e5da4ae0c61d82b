/*
 * Holds one subject's class, section, subject and teacher identifiers, all stored as strings.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.AssignmentModels.SubjectModel

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Subject(
    val classesID: String,
    val sectionID: String,
    val subject: String,
    val subjectID: String,
    val teacherID: String,
    val tname: String
):Parcelable
