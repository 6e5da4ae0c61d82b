/*
 * Wraps the medical_visit JSON array of MedicalVisit entries together with the response's result
 * string.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.MedicalModel.RoomModel

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class RoomVisitModel(
    @SerializedName("medical_visit")
    val medicalVisit: ArrayList<MedicalVisit>,
    val result: String
)
