package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Attendance

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.recyclerview.widget.RecyclerView
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.clickText
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.signIn
import com.galmelio.dps_kolar.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AttendanceActivityTest {
    /** Taps [day] on the calendar's page of this month, then waits for the screen to settle. */
    private fun tapDay(activity: Activity, day: LocalDate) {
        texts(activity)
        fun grids(view: View): List<GridView> =
            if (view is GridView) listOf(view) else if (view is ViewGroup) (0 until view.childCount).flatMap { grids(view.getChildAt(it)) } else emptyList()
        for (grid in grids(activity.findViewById(R.id.calendar_Attendance))) {
            val dates = (0 until grid.adapter.count).map { (grid.adapter.getItem(it) as Date).toInstant().atZone(ZoneId.systemDefault()).toLocalDate() }
            if (dates[15].month != LocalDate.now().month) continue
            val at = dates.indexOf(day)
            grid.performItemClick(grid.getChildAt(at), at, at.toLong())
            settle(activity)
            return
        }
    }

    private fun LocalDate.shown() = "$year-$monthValue-$dayOfMonth"

    @Test
    fun dashboardRowOpensTodaysAttendanceAndTheDayTapped() {
        val dashboard = signIn("kabir", "kabir123")
        val feed = dashboard.findViewById<RecyclerView>(R.id.home_recycler_view)
        var i = 0
        while ("Today's Attendance" !in texts(dashboard) && i < feed.adapter!!.itemCount) feed.scrollToPosition(i++)
        clickText(dashboard, "Today's Attendance")
        val attendance = next(dashboard)
        assertTrue(attendance is AttendanceActivity)
        val today = LocalDate.now()
        var shown = texts(attendance)
        // Kabir is absent today; on a Sunday no attendance is taken.
        assertTrue(shown.toString(), today.shown() in shown && (if (today.dayOfWeek == DayOfWeek.SUNDAY) "Not Marked" else "Absent") in shown)

        tapDay(attendance, today.plusDays(1))
        shown = texts(attendance)
        assertTrue(shown.toString(), today.plusDays(1).shown() in shown && "Not Marked" in shown)
    }
}
