/*
 * Holds one student's profile, with the student's own details and both parents' contact details,
 * as read from JSON with Gson; every value is kept as a String, including dob and pin.
 */
package com.galmelio.dps_kolar.NewUpdate.StudentDashboard.ParentProfileModel

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the snake_case JSON keys to these properties, so the key class lands in
 * classX because class is a reserved word in Kotlin; unannotated properties such as dob, pin and
 * studentID must match their JSON keys exactly, case included.
 */
data class StudentProfile(
    val address: String,
    @SerializedName("admission_no")
    val admissionNo: String,
    @SerializedName("blood_group")
    val bloodGroup: String,
    val city: String,
    @SerializedName("class")
    val classX: String,
    @SerializedName("class_teacher")
    val classTeacher: String,
    val dob: String,
    @SerializedName("father_address")
    val fatherAddress: String,
    @SerializedName("father_city")
    val fatherCity: String,
    @SerializedName("father_contact")
    val fatherContact: String,
    @SerializedName("father_email")
    val fatherEmail: String,
    @SerializedName("father_id")
    val fatherId: String,
    @SerializedName("father_name")
    val fatherName: String,
    @SerializedName("father_photo")
    val fatherPhoto: String,
    @SerializedName("father_pin")
    val fatherPin: String,
    val image: String,
    @SerializedName("mother_address")
    val motherAddress: String,
    @SerializedName("mother_contact")
    val motherContact: String,
    @SerializedName("mother_email")
    val motherEmail: String,
    @SerializedName("mother_name")
    val motherName: String,
    val name: String,
    val nationality: String,
    val pin: String,
    val section: String,
    @SerializedName("stu_contact")
    val stuContact: String,
    @SerializedName("stu_email")
    val stuEmail: String,
    val studentID: String
)
