/*
 * Signs ananya in through the older Java UI and taps its Website tile. It then checks which screen
 * started, the address its WebView was told to load, and what that address's page actually
 * contains.
 */
package com.galmelio.dps_kolar

import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The old home's Website card opens the school's site. */
@RunWith(RobolectricTestRunner::class)
class WebsiteActivityTest {
    @Test
    fun theWebsiteCardOpensTheSchoolSite() {
        val main = signInOld("ananya", "ananya123")
        tapOldTile(main, "Website")
        val site = next(main)
        assertTrue(site is WebsiteActivity)
        val url = shadowOf(site.findViewById<WebView>(R.id.website_main_webView)).lastLoadedUrl
        assertEquals("http://www.school.example", url)
        // readText makes a real network fetch of the address, so this line throws if the page
        // cannot be reached from the machine running the test.
        assertTrue(URL(url).readText().contains("Green Valley"))
    }
}
