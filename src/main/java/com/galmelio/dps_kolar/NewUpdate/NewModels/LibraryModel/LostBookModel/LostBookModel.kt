/*
 * Has no SerializedName annotations, so the JSON keys must be exactly "lost" and "result".
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.LibraryModel.LostBookModel

data class LostBookModel(
    val lost: ArrayList<Lost>,
    val result: String
)
