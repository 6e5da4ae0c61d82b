/*
 * Checks practice work in the old UI from two ways in: the P.W tile, which lists the work for a
 * picked day, and the home screen cards, which open HomeworkDetailActivity. Attachments are
 * checked both as a grid inside the main screen and as a list on the detail screen, including the
 * case with no files. Days are worked out from LocalDate.now(), so the expectations follow today's
 * date.
 */
package com.galmelio.dps_kolar.Fragments.Assesments

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.galmelio.dps_kolar.Activity.HomeworkDetailActivity
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.allTexts
import com.galmelio.dps_kolar.inRowOf
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.signInOld
import com.galmelio.dps_kolar.tapDay
import com.galmelio.dps_kolar.tapOldTile
import com.galmelio.dps_kolar.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** Practice work (homework) in the old UI: the list for a picked day, a work's attachments, and a work opened from the home. */
@RunWith(RobolectricTestRunner::class)
class AssesmentFragmentTest {
    /**
     * Base URL of the homework files. The worksheet's first attachment is this followed by
     * fractions.pdf.
     */
    private val files = "http://www.school-portal.example/uploads/homework/"

    @Test
    fun listsTheWorkOfEachPickedDayAndOpensItsAttachments() {
        val main = signInOld("ananya", "ananya123")
        tapOldTile(main, "P.W")
        settle(main)
        var shown = allTexts(main)
        assertTrue(shown.toString(), shown.containsAll(listOf("Fractions worksheet", "Subject : Mathematics",
            "Instruction : Solve questions 1 to 10 of the worksheet.", "My favourite festival")))
        // Work set for another day is not listed on today's page.
        assertFalse(shown.contains("Parts of a plant"))

        val today = LocalDate.now()
        // Ten days back if today is past the tenth, otherwise five days ahead. Only the earlier
        // day has the plant work, so the next check expects it exactly when today is past the
        // tenth.
        tapDay(main, if (today.dayOfMonth > 10) today.minusDays(10) else today.plusDays(5))
        shown = allTexts(main)
        assertFalse(shown.toString(), shown.contains("Fractions worksheet"))
        assertEquals(today.dayOfMonth > 10, shown.contains("Parts of a plant"))

        tapDay(main, today)
        // The grid is then looked up on main itself, so the work's attachments open inside the
        // same activity.
        inRowOf(main, "Fractions worksheet", R.id.textViewake).performClick()
        settle(main)
        val grid = main.findViewById<RecyclerView>(R.id.asses_attach_list)
        assertEquals(2, grid.adapter!!.itemCount)
        // Tapping the first attachment must start a VIEW intent for the PDF's URL.
        grid.getChildAt(0).findViewById<android.view.View>(R.id.homewrk_attach_pic).performClick()
        val pdf = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, pdf.action)
        assertEquals(files + "fractions.pdf", pdf.dataString)

        // a work without attachments opens an empty grid
        main.onBackPressed()
        settle(main)
        inRowOf(main, "My favourite festival", R.id.textViewake).performClick()
        settle(main)
        // For a work without files, the grid has an adapter with no items.
        assertEquals(0, main.findViewById<RecyclerView>(R.id.asses_attach_list).adapter!!.itemCount)
    }

    @Test
    fun aHomeCardOpensTheWorkWithItsAttachments() {
        val main = signInOld("ananya", "ananya123")
        inRowOf(main, "Fractions worksheet", R.id.item_tapToView).performClick()
        val detail = next(main)
        assertTrue(detail is HomeworkDetailActivity)
        val today = LocalDate.now()
        // The detail shows the subject, the instruction, and the span from today to three days on,
        // written as two ISO dates joined by " - ".
        assertTrue(texts(detail).toString(), texts(detail).containsAll(listOf("Mathematics", "Solve questions 1 to 10 of the worksheet.",
            "$today - ${today.plusDays(3)}")))
        assertEquals(2, detail.findViewById<RecyclerView>(R.id.homework_detail_attachments).adapter!!.itemCount)

        var row: android.view.View = inRowOf(main, "Fractions worksheet", R.id.item_tapToView)
        // Climbs from the card's view up to the RecyclerView holding it, so the list can be
        // scrolled.
        while (row !is RecyclerView) row = row.parent as android.view.View
        // Scrolling to position 1 brings the second card, the festival work, into view so it can
        // be found and clicked.
        row.scrollToPosition(1)
        inRowOf(main, "My favourite festival", R.id.item_tapToView).performClick()
        val other = next(main)
        assertTrue(texts(other).contains("Write a paragraph of 150 words."))
        // For a work without files this screen sets no adapter at all, unlike the grid above,
        // which has an empty one.
        assertEquals(null, other.findViewById<RecyclerView>(R.id.homework_detail_attachments).adapter)
    }
}
