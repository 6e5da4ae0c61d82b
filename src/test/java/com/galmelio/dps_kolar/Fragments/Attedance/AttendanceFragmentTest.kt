package com.galmelio.dps_kolar.Fragments.Attedance

import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.allTexts
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.oldDashboardOf
import com.galmelio.dps_kolar.openTab
import com.galmelio.dps_kolar.standInLog
import com.galmelio.dps_kolar.tap
import com.galmelio.dps_kolar.tapOldTile
import com.galmelio.dps_kolar.tapDay
import com.galmelio.dps_kolar.turnWhileLoading
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.DayOfWeek
import java.time.LocalDate

/** The old UI's attendance for a picked day, reached from the home's others row after a parent picks a child in More. */
@RunWith(RobolectricTestRunner::class)
class AttendanceFragmentTest {
    private fun expected(day: LocalDate, absent: Boolean) =
        if (day.dayOfWeek == DayOfWeek.SUNDAY || day.isAfter(LocalDate.now())) "Not Marked" else if (absent) "Absent" else "Present"

    @Test
    fun showsTheMarkOfTodayThenOfEachPickedDay() {
        val main = oldDashboardOf("Rohan Rao")
        openTab(main, R.id.main_bottom_nav, R.id.bottom_nav_mor)
        tap(main, "Ananya Rao") // More's list of children opens the home with the others row
        settle(main)
        tapOldTile(main, "Attendance")
        settle(main)
        val mark = { main.findViewById<TextView>(R.id.Attendence_TX).text.toString() }
        val today = LocalDate.now()
        assertEquals(expected(today, false), mark())
        assertTrue(allTexts(main).any { it.startsWith("Date : ${today.dayOfMonth} ") })
        val call = standInLog().last { it.startsWith("GET student_attendanceForIOS") }
        assertTrue(call, "studentID=1001" in call && "at_date=${today.dayOfMonth}-${today.monthValue}-${today.year}" in call)

        // seeded: absent yesterday; a later day is not marked yet (and does not keep the earlier day's mark)
        val yesterday = today.minusDays(1)
        tapDay(main, yesterday)
        assertEquals(expected(yesterday, true), mark())
        val later = if (today.dayOfMonth < today.lengthOfMonth()) today.plusDays(1) else today.minusDays(2)
        tapDay(main, later)
        assertEquals(expected(later, false), mark())
    }

    @Test
    fun turningTheScreenWhileTheMarkLoadsDoesNotCrash() {
        val main = oldDashboardOf("Rohan Rao")
        openTab(main, R.id.main_bottom_nav, R.id.bottom_nav_mor)
        tap(main, "Ananya Rao")
        settle(main)
        turnWhileLoading(main) { tapOldTile(main, "Attendance") }
    }
}
