/*
 * Top-level poll response that pairs a list of Poll objects with a result string.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.PollModel

import java.util.ArrayList

data class PollModel(
    val polls: ArrayList<Poll>,
    val result: String
)
