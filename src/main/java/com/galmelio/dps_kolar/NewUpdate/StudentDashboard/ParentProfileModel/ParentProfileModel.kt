/*
 * Pairs a result string with a mutable list of student profiles.
 */
package com.galmelio.dps_kolar.NewUpdate.StudentDashboard.ParentProfileModel

data class ParentProfileModel(
    val result: String,
    val student: ArrayList<StudentProfile>
)
