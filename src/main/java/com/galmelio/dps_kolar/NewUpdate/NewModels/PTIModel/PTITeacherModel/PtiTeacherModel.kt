/*
 * Holds one reply: a result string plus its list of teachers.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.PTIModel.PTITeacherModel

data class PtiTeacherModel(
    val result: String,
    val teachers: ArrayList<Teacher>
)
