/*
 * Signs a student in, opens the Timetable tile and reads the three TableLayouts of the timetable
 * screen as lists of cell texts. These lists are used to check the day header, the subject grid
 * and the lecture-number column. cells() turns a table into a list of rows, each a list of its
 * TextView texts, so every assertion compares plain strings.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.TimetableActivity

import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TextView
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.openTile
import com.galmelio.dps_kolar.signIn
import com.galmelio.dps_kolar.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimetableActivityTest {
    /**
     * Assumes each row child is a ViewGroup and each cell a TextView, so any other child type
     * throws ClassCastException. A table with no rows yields an empty list.
     */
    private fun cells(table: TableLayout) = (0 until table.childCount).map { r ->
        (table.getChildAt(r) as ViewGroup).let { row -> (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() } }
    }

    @Test
    fun studentSeesTheWeeksGridWithEachLectureLevelWithItsRow() {
        val timetable = openTile(signIn("ananya", "ananya123"), "Timetable")
        texts(timetable)
        val header = timetable.findViewById<TableLayout>(R.id.timetable_header)
        val subjects = timetable.findViewById<TableLayout>(R.id.timetable_subj)
        val lectures = timetable.findViewById<TableLayout>(R.id.timetable_lectures)
        assertEquals(listOf(listOf("MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY")), cells(header))
        // Row i holds period i of each day; the lunch period has no lecture number.
        val grid = cells(subjects)
        assertEquals(listOf("Mathematics", "English", "Science", "Hindi", "Social Studies", "Mathematics"), grid[0])
        assertEquals(List(6) { "Lunch" }, grid[4])
        assertEquals(listOf("Games", "Art", "Games", "Kannada", "Hindi", "Art"), grid[7])
        // Each lecture row must hold exactly one cell, or single() throws. Index 4 is the lunch
        // row, the same row as grid[4], so its number is the empty string.
        assertEquals(listOf("1", "2", "3", "4", "", "6", "7", "8"), cells(lectures).map { it.single() })
        // Equal heights keep each lecture number level with its subject row, and the message names
        // the row that differs.
        for (j in 0 until subjects.childCount) assertEquals("row $j", subjects.getChildAt(j).height, lectures.getChildAt(j).height)
    }
}
