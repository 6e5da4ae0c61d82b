/*
 * Checks the notice list and detail screens for a student and a parent. The student's list shows
 * only student notices, and the yesterday notice is matched by its zero-padded day of the month.
 * Opening a notice must fetch list and detail over HTTPS and show its attachments. A PDF goes to
 * an outside viewer with its MIME type, while a Word file goes to the app's WebViewActivity. The
 * parent sees parent notices, and a detail opened directly for a removed notice must show an error
 * and close its dialog.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Notice

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galmelio.dps_kolar.Activity.WebViewActivity
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.calledOverHttps
import com.galmelio.dps_kolar.clickText
import com.galmelio.dps_kolar.dashboardOf
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.openTile
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.signIn
import com.galmelio.dps_kolar.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class NoticeListUpdatedActivityTest {
    /**
     * Base of the attachment URLs; each expected URL is this plus a file name.
     */
    private val files = "http://www.school-portal.example/uploads/notices/"

    /** Taps attachment [index] of the notice and gives what it starts, after checking that [url] is served. */
    private fun openAttachment(notice: Activity, index: Int, url: String): Intent {
        // The file is checked before the tap, so a missing file fails here rather than at the
        // intent.
        assertEquals(200, (URL(url).openConnection() as HttpURLConnection).responseCode)
        // Rows are taken by child position, so [index] follows the order the attachments are laid
        // out in.
        notice.findViewById<RecyclerView>(R.id.notice_detail_attachments_recyclerView).getChildAt(index)
            .findViewById<View>(R.id.notice_images_id).performClick()
        return shadowOf(notice).nextStartedActivity
    }

    @Test
    fun studentReadsANoticeAndOpensItsAttachments() {
        val notices = openTile(signIn("ananya", "ananya123"), "Notice")
        val shown = texts(notices)
        val yesterday = LocalDate.now().minusDays(1)
        // The list shows the day of the month zero-padded, so the fifth day of a month shows as
        // "05".
        assertTrue(shown.toString(), shown.containsAll(listOf("Annual Day on Saturday", "%02d".format(yesterday.dayOfMonth),
            "Library books due", "Winter uniform from Monday")))
        // A notice meant for parents must not reach the student's list.
        assertFalse(shown.contains("Parent-teacher meeting"))
        clickText(notices, "Winter uniform from Monday")
        val notice = next(notices)
        // The detail shows the notice's date as dd-MM-yyyy, nine days back.
        assertTrue(texts(notice).containsAll(listOf("Winter uniform from Monday", "Students wear the winter uniform from Monday onwards.",
            LocalDate.now().minusDays(9).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")))))
        // Both the list and the detail requests must have gone over HTTPS.
        assertTrue(calledOverHttps("get_notices_list") && calledOverHttps("single_notice_view_new"))
        // A PDF opens with ACTION_VIEW and the application/pdf type, for an outside viewer.
        val pdf = openAttachment(notice, 0, files + "uniform.pdf")
        assertEquals(Intent.ACTION_VIEW, pdf.action)
        assertEquals(files + "uniform.pdf", pdf.dataString)
        assertEquals("application/pdf", pdf.type)
        val document = openAttachment(notice, 1, files + "uniform-sizes.doc")
        // A .doc file gets an explicit intent for WebViewActivity, with the file's URL in the
        // "url" extra.
        assertEquals(WebViewActivity::class.java.name, document.component!!.className)
        assertEquals(files + "uniform-sizes.doc", document.getStringExtra("url"))
    }

    @Test
    fun parentSeesParentNoticesAndAGoneNoticeShowsAnError() {
        val dashboard = dashboardOf("Ananya Rao")
        val shown = texts(openTile(dashboard, "Notice"))
        assertTrue(shown.contains("Parent-teacher meeting") && !shown.contains("Library books due"))
        // As a notification about a notice since taken down opens it.
        val gone = Robolectric.buildActivity(NoticeDetailUpdatedActivity::class.java,
            Intent(dashboard, NoticeDetailUpdatedActivity::class.java).putExtra("notice_id", "999")).setup().get()
        settle(gone)
        assertTrue(texts(gone).any { it.startsWith("Error") })
        // The latest dialog must no longer be showing once the error is on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
