/*
 * Holds one student's allergy and blood group record as Gson parses it, keyed by student_ID and
 * info_ID.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.MedicalModel.VaccineModel

import com.google.gson.annotations.SerializedName

data class AlergyDetail(
    @SerializedName("al_ID")
    val alID: Any,
    @SerializedName("drug_alergy")
    val drugAlergy: List<Any>,
    @SerializedName("food_alergy")
    val foodAlergy: List<Any>,
    val immunization: String,
    @SerializedName("info_ID")
    val infoID: String,
    @SerializedName("medical_alergy")
    val medicalAlergy: List<Any>,
    @SerializedName("other_alergy")
    val otherAlergy: List<Any>,
    @SerializedName("stu_blood_group")
    val stuBloodGroup: String,
    @SerializedName("student_ID")
    val studentID: String
)
