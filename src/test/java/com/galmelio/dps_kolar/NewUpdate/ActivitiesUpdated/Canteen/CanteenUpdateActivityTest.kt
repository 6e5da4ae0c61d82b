package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Canteen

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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CanteenUpdateActivityTest {
    private val today = listOf("Breakfast", "Idli, Vada, Coconut chutney", "Lunch", "Vegetable pulao, Curd rice, Banana", "Snacks", "Masala peanuts, Lemon juice")

    private fun openCanteen(): Activity {
        val dashboard = signIn("ananya", "ananya123")
        val feed = dashboard.findViewById<RecyclerView>(R.id.home_recycler_view)
        var i = 0
        while ("Canteen" !in texts(dashboard) && i < feed.adapter!!.itemCount) feed.scrollToPosition(i++)
        clickText(dashboard, "Canteen")
        return next(dashboard)
    }

    /** Taps [day] on the calendar's page of this month, then waits for the screen to settle. */
    private fun tapDay(activity: Activity, day: LocalDate) {
        texts(activity)
        fun grids(view: View): List<GridView> =
            if (view is GridView) listOf(view) else if (view is ViewGroup) (0 until view.childCount).flatMap { grids(view.getChildAt(it)) } else emptyList()
        for (grid in grids(activity.findViewById(R.id.canteen_calendar))) {
            val dates = (0 until grid.adapter.count).map { (grid.adapter.getItem(it) as Date).toInstant().atZone(ZoneId.systemDefault()).toLocalDate() }
            if (dates[15].month != LocalDate.now().month) continue
            val at = dates.indexOf(day)
            grid.performItemClick(grid.getChildAt(at), at, at.toLong())
            settle(activity)
            return
        }
    }

    @Test
    fun showsEveryCategoryOfTheDaysMenuAndAnotherDayWhenTapped() {
        val canteen = openCanteen()
        assertTrue(texts(canteen).toString(), texts(canteen).containsAll(today))
        tapDay(canteen, LocalDate.now().plusDays(1))
        val shown = texts(canteen)
        assertTrue(shown.toString(), shown.containsAll(listOf("Breakfast", "Upma, Kesari bath", "Lunch", "Chapati, Dal, Apple")))
        assertFalse("Snacks" in shown)
    }

    @Test
    fun dayWithoutMenuShowsNoneAndSaysSo() {
        val canteen = openCanteen()
        tapDay(canteen, LocalDate.now().plusDays(2))
        val shown = texts(canteen)
        assertTrue(shown.toString(), today.none { it in shown })
        assertEquals("error", ShadowToast.getTextOfLatestToast())
    }
}
