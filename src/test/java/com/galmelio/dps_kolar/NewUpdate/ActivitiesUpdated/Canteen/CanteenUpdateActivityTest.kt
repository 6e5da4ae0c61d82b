/*
 * Tests the canteen menu screen, opened from the dashboard feed. It checks today's full menu,
 * tomorrow's shorter menu, and a day with no menu, which clears the list and shows a toast.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Canteen

import com.galmelio.dps_kolar.openFeedRow
import com.galmelio.dps_kolar.signIn
import com.galmelio.dps_kolar.tapDay
import com.galmelio.dps_kolar.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class CanteenUpdateActivityTest {
    /**
     * containsAll ignores order, so this list is just the set of texts expected for today: the
     * category labels together with their items.
     */
    private val today = listOf("Breakfast", "Idli, Vada, Coconut chutney", "Lunch", "Vegetable pulao, Curd rice, Banana", "Snacks", "Masala peanuts, Lemon juice")

    @Test
    fun showsEveryCategoryOfTheDaysMenuAnotherDayWhenTappedAndADayWithoutMenuSaysSo() {
        val canteen = openFeedRow(signIn("ananya", "ananya123"), "Canteen")
        assertTrue(texts(canteen).toString(), texts(canteen).containsAll(today))
        tapDay(canteen, LocalDate.now().plusDays(1))
        var shown = texts(canteen)
        assertTrue(shown.toString(), shown.containsAll(listOf("Breakfast", "Upma, Kesari bath", "Lunch", "Chapati, Dal, Apple")))
        // Tomorrow has no snacks, so that category's heading must not appear at all.
        assertFalse("Snacks" in shown)

        tapDay(canteen, LocalDate.now().plusDays(2))
        shown = texts(canteen)
        // Nothing from today's or tomorrow's menu may remain on screen, so the old rows are
        // cleared when the picked day has no menu.
        assertTrue(shown.toString(), today.none { it in shown } && "Upma, Kesari bath" !in shown)
        assertEquals("error", ShadowToast.getTextOfLatestToast())
    }
}
