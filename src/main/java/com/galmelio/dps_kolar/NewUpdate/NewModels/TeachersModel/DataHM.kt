/*
 * One entry of the data_HM list in HmsModel, holding a name and a teacher ID.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.TeachersModel

data class DataHM(
    val name: String,
    val teacherID: String
)
