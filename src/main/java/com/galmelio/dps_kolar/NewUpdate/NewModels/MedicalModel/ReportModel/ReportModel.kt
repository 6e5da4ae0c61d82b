/*
 * Pairs a list of Data entries with a result string from one response.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.MedicalModel.ReportModel

data class ReportModel(
    val `data`: List<Data>,
    val result: String
)
