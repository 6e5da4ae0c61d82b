/*
 * Describes one teacher; Gson reads the JSON keys teacher_name and teacherID into these two
 * properties.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.PTIModel.PTITeacherModel

import com.google.gson.annotations.SerializedName

data class Teacher(
    @SerializedName("teacher_name")
    val teacherName: String,
    @SerializedName("teacherID")
    val teachid: String,
)
