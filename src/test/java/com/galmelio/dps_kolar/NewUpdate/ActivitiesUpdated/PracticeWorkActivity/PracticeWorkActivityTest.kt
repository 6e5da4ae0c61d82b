/*
 * Checks the practice work ("P.W") screen and the home tab's practice work rows. The work screen
 * lists the day's work; tapDay switches the list to another day, and a day with none shows a
 * message built from the date. Attachments open from an attachments screen, where tapping a row
 * must start a viewer intent whose URL answers HTTP 200. From the home tab, a row's detail shows
 * the work's period and either its attachments or a "No attachments" message.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.PracticeWorkActivity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.allTexts
import com.galmelio.dps_kolar.clickText
import com.galmelio.dps_kolar.inRowOf
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.openTile
import com.galmelio.dps_kolar.signIn
import com.galmelio.dps_kolar.tapDay
import com.galmelio.dps_kolar.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class PracticeWorkActivityTest {
    /**
     * Base of the attachment URLs; each expected URL is this plus a file name.
     */
    private val files = "http://www.school-portal.example/uploads/homework/"

    /** Taps attachment [index] of the attachments screen and gives the viewer intent it starts, after checking the file is served. */
    private fun openAttachment(attachments: Activity, index: Int): Intent {
        texts(attachments)
        // Takes the row at [index] by child position and taps its image, which must start a
        // viewer.
        attachments.findViewById<RecyclerView>(R.id.attachments_recyclerView).getChildAt(index).findViewById<View>(R.id.attachment_image).performClick()
        val viewer = shadowOf(attachments).nextStartedActivity
        // The file is checked after the tap, from the URL the intent carries.
        assertEquals(200, (URL(viewer.dataString).openConnection() as HttpURLConnection).responseCode)
        return viewer
    }

    @Test
    fun studentSeesTheDaysWorkOpensItsAttachmentsAndPicksOtherDays() {
        // The work screen opens on today's work.
        val work = openTile(signIn("ananya", "ananya123"), "P.W")
        val today = allTexts(work)
        assertTrue(today.toString(), today.containsAll(listOf("Fractions worksheet", "Subject : Mathematics",
            "Instruction : Solve questions 1 to 10 of the worksheet.", "My favourite festival", "Subject : English")))
        // Work from twelve days back must not show among today's.
        assertFalse(today.contains("Parts of a plant"))
        // inRowOf finds the view with that ID in the row that holds the title.
        inRowOf(work, "Fractions worksheet", R.id.hmwrk_attach).performClick()
        val pdf = openAttachment(next(work), 0)
        assertEquals(Intent.ACTION_VIEW, pdf.action)
        assertEquals(files + "fractions.pdf", pdf.dataString)
        assertEquals("application/pdf", pdf.type)
        // Picking another day must replace the list with that day's work only.
        tapDay(work, LocalDate.now().minusDays(12))
        val earlier = allTexts(work)
        assertTrue(earlier.contains("Parts of a plant") && !earlier.contains("Fractions worksheet"))
        // a day without work says so
        val day = LocalDate.now().plusDays(10)
        tapDay(work, day)
        // The date in the message is not zero-padded, so a single-digit month or day shows as one
        // digit; the space before the comma is matched too.
        assertTrue(texts(work).contains("No Assignment was found for : ${day.year}-${day.monthValue}-${day.dayOfMonth} , date"))
    }

    @Test
    fun practiceWorkFromTheHomeTabShowsItsPeriodAndAttachmentsOrNone() {
        val dashboard = signIn("ananya", "ananya123")
        // The home tab has its own tap-to-view button in each work row.
        inRowOf(dashboard, "Fractions worksheet", R.id.homework_taptoview_btn).performClick()
        val detail = next(dashboard)
        val shown = texts(detail)
        // The period runs from today to three days on, and the expected text ends in a space.
        assertTrue(shown.toString(), shown.containsAll(listOf("Fractions worksheet", "From : ${LocalDate.now()} - To : ${LocalDate.now().plusDays(3)} ",
            "Solve questions 1 to 10 of the worksheet.")))
        clickText(detail, "View attachments")
        val picture = openAttachment(next(detail), 1)
        assertEquals(files + "number-line.png", picture.dataString)
        // The picture's viewer intent has the type image/jpeg.
        assertEquals("image/jpeg", picture.type)

        // work without attachments shows none
        inRowOf(dashboard, "My favourite festival", R.id.homework_taptoview_btn).performClick()
        val other = next(dashboard)
        clickText(other, "View attachments")
        // Work without files still opens the attachments screen, which must say it has none.
        assertTrue(texts(next(other)).contains("No attachments"))
    }
}
