/*
 * Holds one leave record parsed by Gson, with SerializedName mapping the snake_case JSON keys to
 * camelCase properties. Parcelize generates the Parcelable code so a record can travel in an
 * Intent or Bundle.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.LeaveModel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Leave(
    @SerializedName("a_year")
    val aYear: String,
    @SerializedName("added_by")
    val addedBy: String,
    @SerializedName("added_user_type")
    val addedUserType: String,
    @SerializedName("approved_by")
    val approvedBy: String?,
    val createdate: String,
    val details: String,
    val fdate: String,
    val fromusername: String,
    val leaveID: String,
    val reason: String?,
    val status: String,
    @SerializedName("stu_name")
    val stuName: String,
    @SerializedName("t_id")
    val tId: String,
    @SerializedName("t_name")
    val tName: String,
    val tdate: String,
    val teacherID: String,
    val title: String
) : Parcelable
