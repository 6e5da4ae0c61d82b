/*
 * Checks the old notice board from a parent's dashboard. The board lists notices for parents and
 * leaves out one meant only for students. Opening a notice shows its text and an attachment pager.
 * Tapping the document image shows the viewer layout, whose WebView loads a URL ending in the
 * attachment's address. A second test opens a notice with attachments and then one without, to
 * make sure the pager does not stay visible from the notice before. The last one turns the screen
 * while a notice loads.
 */
package com.galmelio.dps_kolar.Fragments.Notice

import android.view.View
import android.webkit.WebView
import androidx.viewpager.widget.ViewPager
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.allTexts
import com.galmelio.dps_kolar.oldDashboardOf
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.tap
import com.galmelio.dps_kolar.tapOldTile
import com.galmelio.dps_kolar.turnWhileLoading
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The old UI's notice board and a notice with its attachments. */
@RunWith(RobolectricTestRunner::class)
class NoticeboardFragmentTest {
    @Test
    fun aParentReadsTheBoardAndOpensANoticesAttachment() {
        val main = oldDashboardOf("Rohan Rao")
        tapOldTile(main, "Notice")
        settle(main)
        val board = allTexts(main)
        assertTrue(board.toString(), board.containsAll(listOf("Annual Day on Saturday", "Parent-teacher meeting", "Winter uniform from Monday")))
        assertFalse("a notice for students only", board.contains("Library books due"))

        tap(main, "Winter uniform from Monday")
        settle(main)
        assertTrue(allTexts(main).contains("Students wear the winter uniform from Monday onwards."))
        val pager = main.findViewById<ViewPager>(R.id.notic_attach_viewPager)
        // This notice has two attachments, so the pager holds two pages.
        assertEquals(2, pager.adapter!!.count)
        // findViewById on the pager finds the document image of its first attached page.
        pager.findViewById<View>(R.id.notice_doc_img).performClick()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.doc_viewer_layout).visibility)
        val loaded = shadowOf(main.findViewById<WebView>(R.id.doc_viewer_webView)).lastLoadedUrl
        // Only the end of the loaded URL is checked: the attachment's address must come last, as
        // the url parameter.
        assertTrue(loaded, loaded.endsWith("url=http://www.school-portal.example/uploads/notices/uniform.pdf"))
    }

    @Test
    fun aNoticeWithoutAttachmentsShowsNoneOfTheNoticeBefore() {
        val main = oldDashboardOf("Ananya Rao")
        tapOldTile(main, "Notice")
        settle(main)
        tap(main, "Annual Day on Saturday")
        settle(main)
        // The first notice has attachments, so the pager is visible here; this is the state the
        // next notice must reset.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.notic_attach_viewPager).visibility)
        main.onBackPressed()
        settle(main)
        tap(main, "Parent-teacher meeting")
        settle(main)
        assertTrue(allTexts(main).contains("Meet the class teachers on Friday between 9 am and 12 noon."))
        // The pager must be GONE, not left visible from the notice before.
        assertEquals(View.GONE, main.findViewById<View>(R.id.notic_attach_viewPager).visibility)
    }

    @Test
    fun turningTheScreenWhileANoticeLoadsDoesNotCrash() {
        val main = oldDashboardOf("Ananya Rao")
        tapOldTile(main, "Notice")
        settle(main)
        turnWhileLoading(main) { tap(main, "Annual Day on Saturday") }
    }
}
