/*
 * Describes one student record read by Gson: the snake_case keys a_year, student_username and
 * teacher_contact are mapped explicitly, and the other fields bind by their exact property names.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.ParentStudentsModel

import com.google.gson.annotations.SerializedName

data class Student(
    @SerializedName("a_year")
    val aYear: String,
    val classes: String,
    val name: String,
    val photo: String,
    val studentID: String,
    @SerializedName("student_username")
    val studentUsername: String,
    val teacher: String,
    @SerializedName("teacher_contact")
    val teacherContact: String
)
