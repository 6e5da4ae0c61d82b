package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.CalendarUpdate

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.signIn
import com.galmelio.dps_kolar.texts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CalendarActivityTest {
    /** Taps the dashboard tile titled [title]: its card, which holds the click listener. */
    private fun tapTile(dashboard: Activity, title: String) {
        texts(dashboard)
        fun find(v: View): View? = if (v is TextView && v.id == R.id.dashboard_more_title && v.text.toString() == title) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        (find(dashboard.window.decorView)!!.parent as View).findViewById<View>(R.id.dashboard_more_cardView).performClick()
    }

    /** Taps [day]'s cell in the calendar's grid of days, as a finger does: an item click on that grid. */
    private fun tapDay(screen: Activity, day: LocalDate) {
        texts(screen)
        fun grids(v: View): List<GridView> =
            listOfNotNull(v as? GridView) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { grids(g.getChildAt(it)) } } ?: emptyList())
        for (grid in grids(screen.window.decorView)) for (i in 0 until grid.childCount) {
            val position = grid.firstVisiblePosition + i
            if ((grid.getItemAtPosition(position) as Date).toInstant().atZone(ZoneId.systemDefault()).toLocalDate() == day) {
                grid.performItemClick(grid.getChildAt(i), position, grid.getItemIdAtPosition(position))
                settle(screen)
                return
            }
        }
        throw AssertionError("no $day on the calendar")
    }

    @Test
    fun showsTodaysEventsThenThoseOfEachPickedDay() {
        val dashboard = signIn("ananya", "ananya123")
        tapTile(dashboard, "Calendar")
        val calendar = next(dashboard)
        val today = LocalDate.now()
        var shown = texts(calendar)
        assertTrue(shown.toString(), shown.containsAll(listOf("Sports Day", "09:00 AM - 01:00 PM\nTrack and field events on the main ground.", "Science Exhibition")))
        assertFalse(shown.toString(), shown.contains("Parents' meeting"))
        tapDay(calendar, if (today.dayOfMonth > 1) today.minusDays(1) else today.plusDays(1))
        shown = texts(calendar)
        assertTrue(shown.toString(), shown.contains("Science Exhibition") && !shown.contains("Sports Day"))
        tapDay(calendar, if (today.dayOfMonth > 4) today.minusDays(4) else today.plusDays(4))
        assertFalse(texts(calendar).toString(), texts(calendar).contains("Science Exhibition"))
    }
}
