/*
 * Opens the Website row from the home feed and checks that its WebView starts on the school site.
 * It then hands a link tap straight to the WebView's client through shouldOverrideUrlLoading and
 * checks that the link loads in the same WebView.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.openFeedRow
import com.galmelio.dps_kolar.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebsitupdateActivityTest {
    @Test
    fun opensTheSchoolSiteAndFollowsItsLinks() {
        val dashboard = signIn("ananya", "ananya123")
        val site = openFeedRow(dashboard, "Website")
        assertTrue(site is WebsitupdateActivity)
        val web = shadowOf(site.findViewById<WebView>(R.id.website_webview))
        assertEquals("http://www.school.example", web.lastLoadedUrl)

        // A tap on a link of the page, as the WebView hands it to its client.
        val link = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("http://www.school.example/admissions.html")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // Calling the client directly skips real navigation, so the check below passes when the
        // client itself loads the link into the view.
        web.webViewClient.shouldOverrideUrlLoading(site.findViewById(R.id.website_webview), link)
        assertEquals("http://www.school.example/admissions.html", web.lastLoadedUrl)
    }
}
