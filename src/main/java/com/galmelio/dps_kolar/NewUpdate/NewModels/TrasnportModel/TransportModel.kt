/*
 * Gson parses a response into a result string plus a list of TransportData records.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.TrasnportModel

import java.util.ArrayList

data class TransportModel(
    val data: ArrayList<TransportData>,
    val result: String
)
