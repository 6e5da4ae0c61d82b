package com.galmelio.dps_kolar.NewUpdate.NewModels.MedicalModel.ReportModel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/** One health check of previous_health_visit_new. */
@Parcelize
data class Data(
    @SerializedName("info_date") val infoDate: String,
    val abdomen: String,
    @SerializedName("asus_ID") val asusID: String,
    val throat: String,
    @SerializedName("bloog_grp") val bloogGrp: String,
    @SerializedName("bp_diastolic") val bpDiastolic: String,
    @SerializedName("bp_systolic") val bpSystolic: String,
    @SerializedName("left_ear") val leftEar: String,
    @SerializedName("right_ear") val rightEar: String,
    @SerializedName("eye_sight_L") val eyeSightL: String,
    @SerializedName("eye_sight_R") val eyeSightR: String,
    val hair: String,
    val nails: String,
    val hirsutism: String,
    @SerializedName("skin_healthy") val skinHealthy: String,
    @SerializedName("skin_acne") val skinAcne: String,
    @SerializedName("skin_rash") val skinRash: String,
    val nutrition: String,
    val built: String,
    val height: String,
    val weight: String,
    val nose: String,
    @SerializedName("pulse_rate") val pulseRate: String,
    val chest: String,
    val respiration: String,
    val advisory: String,
    val studentID: String,
    @SerializedName("a_year") val aYear: String,
    val doctorID: String,
    @SerializedName("added_on") val addedOn: String,
    val bmi: String,
    val teeth: String,
    val gums: String,
    val tongue: String,
    val tonsils: String,
    val neck: String,
    val spine: String,
    val posture: String,
    val limbs: String,
    val speech: String,
    val hearing: String,
    val vision: String,
    val heart: String,
    val hemoglobin: String,
    val allergy: String,
    val remarks: String
) : Parcelable
