/*
 * Opens the attendance screen from the dashboard feed row and checks today's status. It then taps
 * tomorrow and checks that the screen switches to that day.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Attendance

import com.galmelio.dps_kolar.openFeedRow
import com.galmelio.dps_kolar.signIn
import com.galmelio.dps_kolar.tapDay
import com.galmelio.dps_kolar.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.DayOfWeek
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class AttendanceActivityTest {
    /**
     * Unpadded fields, so the fifth day of the third month reads as year-3-5, matching how the
     * screen prints dates.
     */
    private fun LocalDate.shown() = "$year-$monthValue-$dayOfMonth"

    @Test
    fun dashboardRowOpensTodaysAttendanceAndTheDayTapped() {
        val dashboard = signIn("kabir", "kabir123")
        val attendance = openFeedRow(dashboard, "Today's Attendance")
        assertTrue(attendance is AttendanceActivity)
        val today = LocalDate.now()
        var shown = texts(attendance)
        // Kabir is absent today; on a Sunday no attendance is taken.
        assertTrue(shown.toString(), today.shown() in shown && (if (today.dayOfWeek == DayOfWeek.SUNDAY) "Not Marked" else "Absent") in shown)

        tapDay(attendance, today.plusDays(1))
        shown = texts(attendance)
        // Tomorrow has no record yet, so it shows as not marked.
        assertTrue(shown.toString(), today.plusDays(1).shown() in shown && "Not Marked" in shown)
    }
}
