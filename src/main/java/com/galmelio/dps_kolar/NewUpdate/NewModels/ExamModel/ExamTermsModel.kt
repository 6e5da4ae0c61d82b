/*
 * Holds an exam term Gson reads from JSON; each field, order number included, stays a String.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.ExamModel

import com.google.gson.annotations.SerializedName

data class ExamTermsModel(
    @SerializedName("a_year") val aYear: String,
    val date: String,
    val examtypeID: String,
    val name: String,
    @SerializedName("order_num") val orderNum: String
)
