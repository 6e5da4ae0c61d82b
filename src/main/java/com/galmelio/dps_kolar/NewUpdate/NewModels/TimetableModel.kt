/*
 * Holds one timetable row of four strings, plus nested string lists shared at class level.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels

import java.util.ArrayList

data class TimetableModel(
    val lecture : String,
    val subjName : String,
    val teachName : String,
    val time : String
)
{
    /**
     * These companion lists are global and mutable, so all code sees every change.
     */
    companion object {
        var subjectsArray : ArrayList<ArrayList<String>> = ArrayList()
        var lectureArray : ArrayList<ArrayList<String>> = ArrayList()
        var teacherArray : ArrayList<ArrayList<String>> = ArrayList()
        var timeArray : ArrayList<ArrayList<String>> = ArrayList()
    }
}
