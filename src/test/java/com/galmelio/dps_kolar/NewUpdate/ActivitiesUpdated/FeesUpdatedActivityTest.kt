/*
 * Tests the fees screen's invoice slips and the payments screen one opens. The icon helper finds
 * the image in the row that holds an invoice number and reads the drawable resource it was built
 * from. The student path checks the summed payments and the icons. The parent path checks that
 * only the picked child's slips show, and what an invoice without payments shows.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.allTexts
import com.galmelio.dps_kolar.clickText
import com.galmelio.dps_kolar.dashboardOf
import com.galmelio.dps_kolar.inRowOf
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.openTile
import com.galmelio.dps_kolar.signIn
import com.galmelio.dps_kolar.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeesUpdatedActivityTest {
    /** The paid/unpaid icon of the slip row whose invoice number is [invoice]. */
    private fun icon(fees: Activity, invoice: String) =
        shadowOf((inRowOf(fees, invoice, R.id.fee_list_img) as ImageView).drawable).createdFromResId

    @Test
    fun studentSeesSlipsWithTheirPaymentsSummedAndOpensAnInvoicesPayments() {
        val fees = openTile(signIn("ananya", "ananya123"), "Fees")
        val slips = allTexts(fees)
        // INV-1101: 24000 due, paid 14000 + 10000, the last on 2026-06-15; INV-1102: 9000 due, 4500 paid.
        assertTrue(slips.toString(), slips.containsAll(listOf("1101", "2026-04-01 - 2026-09-30", "Tuition Fee", "₹ 24000", "2026-06-15",
            "1102", "Transport Fee", "₹ 9000", "₹ 4500", "1103", "₹ 0")))
        // In full: 14000 + 10000 = 24000 equals the amount due, so the slip gets the tick icon.
        // 4500 of 9000 falls short, so that slip gets the close icon.
        assertEquals(R.drawable.ic_correct_signal, icon(fees, "1101"))
        assertEquals(R.drawable.ic_close, icon(fees, "1102"))
        clickText(fees, "1101")
        // Clicking the invoice number opens one entry per transaction, each with its amount, mode,
        // bank details and remark.
        val payments = allTexts(next(fees))
        assertTrue(payments.toString(), payments.containsAll(listOf("Fee Transaction ID : 5001", "14000", "Cheque", "Canara Bank", "204311",
            "First instalment", "Fee Transaction ID : 5002", "10000", "Cash", "Second instalment")))
    }

    @Test
    fun parentSeesThePickedChildsSlipsAndAnUnpaidInvoiceHasNoPayments() {
        val fees = openTile(dashboardOf("Rohan Rao"), "Fees")
        // The student's invoice 1101 must not appear, so the slips belong only to the picked
        // child.
        assertTrue(texts(fees).containsAll(listOf("1201", "₹ 36000", "1202", "₹ 2500")) && !texts(fees).contains("1101"))
        clickText(fees, "1202")
        val payments = next(fees)
        assertTrue(texts(payments).contains("No payment details found"))
        // An invoice with no payments shows the message and hides the recycler (GONE) rather than
        // leaving it empty.
        assertEquals(View.GONE, payments.findViewById<View>(R.id.invoice_detail_recycler_view).visibility)
    }
}
