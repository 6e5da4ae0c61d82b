/*
 * Holds one lost-book record read by Gson, with "fine_type" and "lost_date" mapped to camelCase
 * and every value kept as a string.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.LibraryModel.LostBookModel

import com.google.gson.annotations.SerializedName

data class Lost(
    val book: String,
    @SerializedName("fine_type")
    val fineType: String,
    @SerializedName("lost_date")
    val lostDate: String,
    val status: String
)
