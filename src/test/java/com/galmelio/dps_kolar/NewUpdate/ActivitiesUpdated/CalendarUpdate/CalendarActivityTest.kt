/*
 * Checks that the calendar opens on today's events and then filters to each tapped day. The taps
 * are chosen to work on any day of the month.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.CalendarUpdate

import com.galmelio.dps_kolar.openTile
import com.galmelio.dps_kolar.signIn
import com.galmelio.dps_kolar.tapDay
import com.galmelio.dps_kolar.texts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class CalendarActivityTest {
    @Test
    fun showsTodaysEventsThenThoseOfEachPickedDay() {
        val dashboard = signIn("ananya", "ananya123")
        val calendar = openTile(dashboard, "Calendar")
        val today = LocalDate.now()
        var shown = texts(calendar)
        assertTrue(shown.toString(), shown.containsAll(listOf("Sports Day", "09:00 AM - 01:00 PM\nTrack and field events on the main ground.", "Science Exhibition")))
        assertFalse(shown.toString(), shown.contains("Parents' meeting"))
        // Taps yesterday unless today is the 1st, so the tapped day stays in the current month. On
        // the 1st it taps the 2nd instead.
        tapDay(calendar, if (today.dayOfMonth > 1) today.minusDays(1) else today.plusDays(1))
        shown = texts(calendar)
        assertTrue(shown.toString(), shown.contains("Science Exhibition") && !shown.contains("Sports Day"))
        // The same rule four days away: on the 3rd, for example, it taps the 7th.
        tapDay(calendar, if (today.dayOfMonth > 4) today.minusDays(4) else today.plusDays(4))
        // The exhibition is not on the day four days away, so a day without it must not show it.
        assertFalse(texts(calendar).toString(), texts(calendar).contains("Science Exhibition"))
    }
}
