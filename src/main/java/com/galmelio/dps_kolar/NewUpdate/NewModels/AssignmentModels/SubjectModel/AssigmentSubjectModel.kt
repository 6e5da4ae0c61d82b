/*
 * Pairs a result string with a mutable list of Subject records.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.AssignmentModels.SubjectModel

data class AssigmentSubjectModel(
    val result: String,
    val subjects: ArrayList<Subject>
)
