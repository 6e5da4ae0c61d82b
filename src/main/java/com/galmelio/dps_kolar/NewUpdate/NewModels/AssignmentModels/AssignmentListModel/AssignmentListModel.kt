/*
 * Pairs a list of Homework entries with a result string.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.AssignmentModels.AssignmentListModel

import java.util.ArrayList

data class AssignmentListModel(
    val homeworks: ArrayList<Homework>,
    val result: String
)
