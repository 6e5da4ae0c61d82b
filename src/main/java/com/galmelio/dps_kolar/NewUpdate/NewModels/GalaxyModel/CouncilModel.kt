/*
 * Gson response wrapper pairing council entries with student records; photo_path maps to
 * photoPath.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.GalaxyModel

import com.google.gson.annotations.SerializedName

data class CouncilModel(
    val council: List<Council>,
    @SerializedName("photo_path")
    val photoPath: String,
    val result: String,
    val studata: List<Studata>
)
