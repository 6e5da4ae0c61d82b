/*
 * Wraps a Gson-parsed fee reply: a result string and its Slips list.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.FeeModels

import com.google.gson.annotations.SerializedName

data class FeeModel(
    val result: String,
    @SerializedName("slips_list") val slipsList: ArrayList<Slips>
)
