/*
 * Signs in as a student, opens the Canteen tile and reads the screen's texts. Each category
 * appears as one text: the category title, a line break, then its items joined by commas.
 */
package com.galmelio.dps_kolar.Activity.Canteen

import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.signInOld
import com.galmelio.dps_kolar.tapOldTile
import com.galmelio.dps_kolar.texts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home's Canteen card: today's menu, one row per category. */
@RunWith(RobolectricTestRunner::class)
class CanteenActivityTest {
    @Test
    fun showsTodaysMenuByCategory() {
        val main = signInOld("ananya", "ananya123")
        tapOldTile(main, "Canteen")
        val canteen = next(main)
        assertTrue(canteen is CanteenActivity)
        val shown = texts(canteen)
        assertTrue(shown.toString(), shown.containsAll(listOf("Breakfast\nIdli, Vada, Coconut chutney",
            "Lunch\nVegetable pulao, Curd rice, Banana", "Snacks\nMasala peanuts, Lemon juice")))
        // The any check searches inside each text, because a dish sits within a multi-line
        // category row rather than standing as its own string.
        assertFalse(shown.any { "Upma" in it || "Bisi bele bath" in it } || shown.contains("No menu for today"))
    }
}
