/*
 * Wraps the alergy_details array of AlergyDetail records together with the response's result
 * string.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.MedicalModel.VaccineModel

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class VaccinationModel(
    @SerializedName("alergy_details")
    val alergyDetails: ArrayList<AlergyDetail>,
    val result: String
)
