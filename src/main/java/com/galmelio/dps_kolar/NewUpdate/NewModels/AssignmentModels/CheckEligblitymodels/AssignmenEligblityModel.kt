/*
 * Pairs a result string with the list of AssignmenEligblity records.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.AssignmentModels.CheckEligblitymodels

data class AssignmenEligblityModel(
    val assignmenEligblities: ArrayList<AssignmenEligblity>,
    val result: String
)
