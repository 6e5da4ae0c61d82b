/*
 * Wraps a response body: the leave array of Leave records plus a result string.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.LeaveModel

import java.util.ArrayList

data class LeaveModel(
    val leave: ArrayList<Leave>,
    val result: String
)
