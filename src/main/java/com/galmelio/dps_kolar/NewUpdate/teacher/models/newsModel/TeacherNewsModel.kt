/*
 * Holds a list of news items with the result string of the response.
 */
package com.galmelio.dps_kolar.NewUpdate.teacher.models.newsModel

data class TeacherNewsModel(
    val news: ArrayList<New>,
    val result: String
)
