/*
 * Gson maps each snake_case JSON key to a camelCase property through its SerializedName
 * annotation, giving route and stop names plus driver and conductor names and numbers for pickup
 * and drop.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.TrasnportModel

import com.google.gson.annotations.SerializedName

/**
 * The properties are non-null Strings, but Gson fills them by reflection, so a key missing from
 * the JSON leaves null at runtime.
 */
data class TransportData(
    @SerializedName("d_conductor_name")
    val dConductorName: String,
    @SerializedName("d_conductor_no")
    val dConductorNo: String,
    @SerializedName("d_driver_name")
    val dDriverName: String,
    @SerializedName("d_driver_no")
    val dDriverNo: String,
    @SerializedName("drop_route_name")
    val dropRouteName: String,
    @SerializedName("drop_stop_name")
    val dropStopName: String,
    @SerializedName("p_conductor_name")
    val pConductorName: String,
    @SerializedName("p_conductor_no")
    val pConductorNo: String,
    @SerializedName("p_driver_name")
    val pDriverName: String,
    @SerializedName("p_driver_no")
    val pDriverNo: String,
    @SerializedName("pickup_route_name")
    val pickupRouteName: String,
    @SerializedName("pickup_stop_name")
    val pickupStopName: String
)
