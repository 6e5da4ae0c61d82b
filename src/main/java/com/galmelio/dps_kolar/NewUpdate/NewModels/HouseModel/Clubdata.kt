/*
 * Describes one club entry from JSON; only c_id is renamed, to cId.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.HouseModel

import com.google.gson.annotations.SerializedName

data class Clubdata(
    @SerializedName("c_id")
    val cId: String,
    val cname: String,
    val color: String,
    val logo: String,
    val tname: String
)
