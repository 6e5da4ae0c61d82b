/*
 * Holds one event record read from JSON by Gson, with dates, times, location, photo and teachers
 * all kept as plain strings, and is Parcelable so it can travel in an Android Intent or Bundle.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.EventModel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties; only addedOn maps a JSON key
 * differing from its name, the rest match by name.
 */
@Parcelize
data class EventListData(

@SerializedName("added_on" )         val addedOn:  String,
                                     val details:  String,
                                     val eventID:  String,
                                     val fdate:    String,
                                     val ftime:    String,
                                     val location: String,
                                     val photo:    String,
                                     val tdate:    String,
                                     val teachers: String,
                                     val title:    String,
                                     val ttime:    String

):Parcelable{

}
