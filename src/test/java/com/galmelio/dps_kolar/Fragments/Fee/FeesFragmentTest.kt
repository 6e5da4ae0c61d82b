/*
 * Checks the Fees tile for a signed-in student and for a parent's picked child. Slip numbers, fee
 * names, periods, amounts and received dates must all be among the screen's texts. Each slip's
 * paid state is read from the drawable in its row: a tick resource or a close resource. A parent
 * sees only the picked child's slips and none of the other child's.
 */
package com.galmelio.dps_kolar.Fragments.Fee

import android.widget.ImageView
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.allTexts
import com.galmelio.dps_kolar.inRowOf
import com.galmelio.dps_kolar.oldDashboardOf
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.signInOld
import com.galmelio.dps_kolar.tapOldTile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home's Fees tile: the student's fee slips with what was received and when, and which are paid in full. */
@RunWith(RobolectricTestRunner::class)
class FeesFragmentTest {
    /**
     * Finds the ImageView with id txtGRDueAmount in the row holding the invoice text, and returns
     * the resource id its drawable was created from, read through Robolectric's shadow.
     */
    private fun mark(main: android.app.Activity, invoice: String) =
        shadowOf((inRowOf(main, invoice, R.id.txtGRDueAmount) as ImageView).drawable).createdFromResId

    @Test
    fun studentSeesTheirSlipsAndWhichArePaid() {
        val main = signInOld("ananya", "ananya123")
        tapOldTile(main, "Fees")
        settle(main)
        val shown = allTexts(main)
        assertTrue(shown.toString(), shown.containsAll(listOf("INV-1101", "Tuition Fee", "2026-04-01 to 2026-09-30", "Jun 15, 2026",
            "INV-1102", "Transport Fee", "9000", "4500", "Apr 20, 2026", "INV-1103")))
        // Only this slip must carry the tick; the other two rows are checked for the close mark.
        assertEquals(R.drawable.ic_correct_signal, mark(main, "INV-1101"))
        assertEquals(R.drawable.ic_close, mark(main, "INV-1102"))
        assertEquals(R.drawable.ic_close, mark(main, "INV-1103"))
        // With slips present, neither another child's slip nor the empty-list message may be
        // shown.
        assertFalse(shown.contains("INV-1201") || shown.contains("No fee slips"))
    }

    @Test
    fun aParentSeesThePickedChildsSlips() {
        val main = oldDashboardOf("Rohan Rao")
        tapOldTile(main, "Fees")
        settle(main)
        val shown = allTexts(main)
        assertTrue(shown.toString(), shown.containsAll(listOf("INV-1201", "36000", "Apr 03, 2026", "INV-1202", "Activity Fee", "2500")))
        // The student's own slip must be missing, so the list follows the picked child and not the
        // signed-in account.
        assertFalse(shown.contains("INV-1101"))
    }
}
