/*
 * Gson-mapped student record; only stu_name needs a key mapping, other fields match JSON names.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.GalaxyModel

import com.google.gson.annotations.SerializedName

data class Studata(
    val photo: String,
    val role: String,
    @SerializedName("stu_name")
    val stuName: String,
    val studentID: String
)
