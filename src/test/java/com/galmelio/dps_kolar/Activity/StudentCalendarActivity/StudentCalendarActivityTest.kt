/*
 * Checks the old dashboard's calendar screen. Picking a day sends a calender_new request for that
 * day and refills the event list, and a day without events clears the list and shows a toast.
 * pick() first turns the CalendarView to the day's month. It then finds that month's page by
 * reflection on its private month and year fields, and clicks the day through the page's
 * accessibility provider.
 */
package com.galmelio.dps_kolar.Activity.StudentCalendarActivity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.CalendarView
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.oldDashboardOf
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.standInLog
import com.galmelio.dps_kolar.tapOldTile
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

@RunWith(RobolectricTestRunner::class)
class StudentCalendarActivityTest {
    /** Picks [day] on the screen's calendar: turns to its month, then clicks the day on that month's page (as a screen reader's click does). */
    private fun pick(screen: Activity, day: LocalDate) {
        val calendar = screen.findViewById<CalendarView>(R.id.calendar_view_main_ID)
        // Setting date turns the calendar to the day's month. texts() is then run for its effect
        // on the screen, not for its result, before the month pages are searched.
        calendar.date = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        texts(screen)
        // Walks the view tree depth first and collects every view whose class is SimpleMonthView,
        // the view that draws one month.
        fun months(view: View): List<View> = if (view.javaClass.simpleName == "SimpleMonthView") listOf(view)
            else if (view is ViewGroup) (0 until view.childCount).flatMap { months(view.getChildAt(it)) } else emptyList()
        // Reads a private int field by reflection. mMonth counts from zero, hence monthValue - 1
        // below: March, month 3, matches mMonth 2.
        fun field(view: View, name: String) = view.javaClass.getDeclaredField(name).apply { isAccessible = true }.getInt(view)
        val page = months(calendar).first { field(it, "mMonth") == day.monthValue - 1 && field(it, "mYear") == day.year }
        // The day number is passed as the virtual view id to click. The assertion fails if the
        // page refuses the action.
        assertTrue(page.accessibilityNodeProvider.performAction(day.dayOfMonth, AccessibilityNodeInfo.ACTION_CLICK, null))
        settle(screen)
    }

    @Test
    fun showsThePickedDaysEventsAndRefillsForAnotherDay() {
        val main = oldDashboardOf("Ananya Rao")
        tapOldTile(main, "Calendar")
        val calendar = next(main)
        val today = LocalDate.now()
        pick(calendar, today)
        val call = standInLog().last { it.startsWith("GET calender_new") }
        // The request must carry the parent's id as username, the user type, and the date as
        // day-month-year without zero padding, for example 5-3 for day 5 of month 3, followed by
        // the year.
        assertTrue(call, listOf("username=501", "usertype=Parent", "date=${today.dayOfMonth}-${today.monthValue}-${today.year}").all { it in call })
        var shown = texts(calendar)
        assertTrue(shown.toString(), shown.containsAll(listOf("Sports Day", "Science Exhibition", "Parents' meeting")))

        // One day back, or one day forward on the first of the month, so the picked day always
        // stays in the current month. That day has only the exhibition.
        pick(calendar, if (today.dayOfMonth > 1) today.minusDays(1) else today.plusDays(1))
        shown = texts(calendar)
        assertTrue(shown.toString(), shown.contains("Science Exhibition") && !shown.contains("Sports Day"))

        // a day without events empties the list and says so
        pick(calendar, if (today.dayOfMonth > 4) today.minusDays(4) else today.plusDays(4))
        assertFalse(texts(calendar).toString(), texts(calendar).contains("Science Exhibition"))
        assertEquals("No Events Were Found ", ShadowToast.getTextOfLatestToast())
    }
}
