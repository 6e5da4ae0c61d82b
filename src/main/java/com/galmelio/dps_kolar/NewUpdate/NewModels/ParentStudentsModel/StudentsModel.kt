/*
 * Wraps a result string together with the list of students read from a reply.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.ParentStudentsModel

data class StudentsModel(
    val result: String,
    val students: ArrayList<Student>
)
