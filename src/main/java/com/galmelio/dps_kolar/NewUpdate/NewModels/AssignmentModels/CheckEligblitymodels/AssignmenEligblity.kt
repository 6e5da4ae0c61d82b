/*
 * Holds one assignment submission record; Gson reads the keys named in @SerializedName, and the
 * other fields need JSON keys that match their property names exactly.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.AssignmentModels.CheckEligblitymodels

import com.google.gson.annotations.SerializedName

data class AssignmenEligblity(
    @SerializedName("a_year")
    val aYear: String,
    @SerializedName("added_on")
    val addedOn: String,
    val assignmentID: String,
    @SerializedName("doc_file")
    val docFile: String,
    val path: String,
    val remark: String,
    val submissionID: String
)
