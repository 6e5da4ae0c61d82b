/*
 * Wraps the homework-detail response: a result string plus the list of PracticeWorkDetail records.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.HomeworkModel.HomeworkDetailModel

data class PracticeWorkDetailModel(
    val homeworks: List<PracticeWorkDetail>,
    val result: String
)
