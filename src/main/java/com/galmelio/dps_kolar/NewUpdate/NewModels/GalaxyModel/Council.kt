/*
 * Gson-mapped record for one council entry, reading the JSON key c_id into cId.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.GalaxyModel

import com.google.gson.annotations.SerializedName

data class Council(
    @SerializedName("c_id")
    val cId: String,
    val cname: String,
    val color: String,
    val logo: String,
    val tname: String
)
