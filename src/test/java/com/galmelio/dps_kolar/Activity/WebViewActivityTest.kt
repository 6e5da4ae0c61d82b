/*
 * Opens a notice's document attachment in the new UI. It checks that WebViewActivity shows the
 * document through an embedded online document viewer and closes when its up arrow is pressed.
 */
package com.galmelio.dps_kolar.Activity

import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.clickText
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.openTile
import com.galmelio.dps_kolar.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The document viewer, as a notice's document attachment opens it. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    @Test
    fun opensTheAttachmentInTheDocumentViewer() {
        val notices = openTile(signIn("ananya", "ananya123"), "Notice")
        clickText(notices, "Winter uniform from Monday")
        val notice = next(notices)
        // The second attachment row holds the document, and its image view is what opens it.
        notice.findViewById<RecyclerView>(R.id.notice_detail_attachments_recyclerView).getChildAt(1)
            .findViewById<View>(R.id.notice_images_id).performClick()
        val viewer = next(notice)
        assertTrue(viewer is WebViewActivity)
        val file = "http://www.school-portal.example/uploads/notices/uniform-sizes.doc"
        // The file URL is passed to the viewer as a URL-encoded query parameter, so Uri.encode
        // builds the exact string the screen should load.
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(file),
            shadowOf(viewer.findViewById<WebView>(R.id.webView_main_ID)).lastLoadedUrl)
        // its up arrow closes it
        shadowOf(viewer).clickMenuItem(android.R.id.home)
        assertTrue(viewer.isFinishing)
    }
}
