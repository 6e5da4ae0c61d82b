/*
 * Robolectric tests of the older timetable screen. Each test signs in, or picks a child, and taps
 * the TimeTable tile. The grid helper turns the subject TableLayout into rows of cell strings, so
 * the tests compare plain text. The first test also checks the header texts, and checks that the
 * separate lecture-label table lines up row by row with the subject table. The last test only
 * needs a rotation during the load to finish without throwing.
 */
package com.galmelio.dps_kolar.Fragments.TimeTable

import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.allTexts
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.signInOld
import com.galmelio.dps_kolar.tapOldTile
import com.galmelio.dps_kolar.oldDashboardOf
import com.galmelio.dps_kolar.turnWhileLoading
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeTableFragmentTest {
    /** The grid's cells, row by row: the subject table's rows (lectures) of day columns. */
    private fun grid(main: android.app.Activity): List<List<String>> {
        val table = main.findViewById<TableLayout>(R.id.timetable_subj)
        return (0 until table.childCount).map { r ->
            val row = table.getChildAt(r) as TableRow
            (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() }
        }
    }

    @Test
    fun showsTheClassWeekByLectureAndDay() {
        val main = signInOld("ananya", "ananya123")
        tapOldTile(main, "TimeTable")
        settle(main)
        assertTrue(allTexts(main).containsAll(listOf("LECTURES", "MONDAY", "SATURDAY", "1", "8")))
        val cells = grid(main)
        // VI A: eight lectures a day, Monday to Saturday
        assertEquals(8, cells.size)
        assertEquals(listOf("Mathematics", "English", "Science", "Hindi", "Social Studies", "Mathematics"), cells[0])
        assertEquals(listOf("Games", "Art", "Games", "Kannada", "Hindi", "Art"), cells[7])
        // each lecture label is as tall as its row of subjects
        val lectures = main.findViewById<TableLayout>(R.id.timetable_lectures)
        val subjects = main.findViewById<TableLayout>(R.id.timetable_subj)
        // The labels and the subjects are two separate tables. If any row's height differed, the
        // label column would drift out of line with the subjects.
        for (i in 0 until 8) assertEquals(subjects.getChildAt(i).height, lectures.getChildAt(i).height)
    }

    @Test
    fun aParentSeesThePickedChildsClass() {
        val main = oldDashboardOf("Rohan Rao")
        tapOldTile(main, "TimeTable")
        settle(main)
        // Six rows here against eight for the student account, so the row count follows the picked
        // child's class.
        assertEquals(6, grid(main).size)
    }

    @Test
    fun turningTheScreenWhileTheWeekLoadsDoesNotCrash() {
        val main = signInOld("ananya", "ananya123")
        // This test has no assertion. It passes if turnWhileLoading and the tap inside it complete
        // without an exception.
        turnWhileLoading(main) { tapOldTile(main, "TimeTable") }
    }
}
