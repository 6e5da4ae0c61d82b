/*
 * Gson response that holds DataHM entries read from the JSON key data_HM, plus a result string.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.TeachersModel

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class HmsModel(
    @SerializedName("data_HM")
    val dataHM: ArrayList<DataHM>,
    val result: String
)
