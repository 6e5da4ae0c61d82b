/*
 * Carries the house response: club entries, student entries, a result string, and photo_path
 * mapped to photoPath, with both lists built as java.util.ArrayList.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.HouseModel

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class HouseModel(
    val clubdata: ArrayList<Clubdata>,
    @SerializedName("photo_path")
    val photoPath: String,
    val result: String,
    val studata: ArrayList<Studata>
)
