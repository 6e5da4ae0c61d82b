/*
 * Gson response wrapper holding a mutable ArrayList of Homework entries and a result string.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.HomeworkModel

data class HomeworkModel(
    val data: ArrayList<Homework>,
    val result: String
)
