/*
 * Holds one event's details parsed from JSON by Gson: snake_case keys map through SerializedName,
 * and every other property matches a JSON key of exactly the same name.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.EventModel.EventDetailModel

import com.google.gson.annotations.SerializedName

/**
 * The four count fields are Int, so their JSON values must be numbers, while dates, times and
 * other fields stay raw strings.
 */
data class EventDetailData(
        @SerializedName("added_on")
        val addedOn: String,
        val details: String,
        val eventID: String,
        val fdate: String,
        val ftime: String,
        val g: String,
        val goings: String,
        val i: String,
        val ignores: String,
        val location: String,
        val photo: String,
        val sections: String,

        @SerializedName("student_volunteers")
        val studentVolunteers: Int,
        val tdate: String,
        @SerializedName("teacher_volunteers")
        val teacherVolunteers: Int,
        val teachers: String,
        val title: String,
        @SerializedName("total_students")
        val totalStudents: Int,
        val ttime: String,
        @SerializedName("whe_for_parent")
        val wheForParent: String
)
