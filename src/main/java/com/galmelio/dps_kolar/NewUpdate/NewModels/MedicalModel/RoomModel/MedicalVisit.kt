/*
 * Holds one medical visit as Gson reads it; IDs and dates stay raw strings, and two fields take
 * snake_case JSON keys.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.MedicalModel.RoomModel

import com.google.gson.annotations.SerializedName

data class MedicalVisit(
    @SerializedName("a_year")
    val aYear: String,
    val doctorID: String,
    val management: String,
    val observation: String,
    val reason: String,
    val studentID: String,
    val visitID: String,
    @SerializedName("visit_date")
    val visitDate: String
)
