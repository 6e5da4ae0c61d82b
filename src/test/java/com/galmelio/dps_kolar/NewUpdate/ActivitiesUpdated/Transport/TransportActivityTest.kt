/*
 * Checks the Transport screen reached from the home feed for two students. A student with a bus
 * sees the routes and crew, the bus page loaded both in the embedded WebView and in the
 * full-screen view, and a call intent to the driver. A student without a bus sees a notice and no
 * call button.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Transport

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.clickText
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.openFeedRow
import com.galmelio.dps_kolar.signIn
import com.galmelio.dps_kolar.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TransportActivityTest {
    /** Signs [user] in, scrolls the home feed to the Transport tile and opens it. */
    private fun openTransport(user: String) = openFeedRow(signIn(user, user + "123"), "Transport")

    @Test
    fun riderSeesRoutesCrewAndBusPageAndCallsTheDriver() {
        val transport = openTransport("ananya")
        assertTrue(transport is TransportActivity)
        val shown = texts(transport)
        for (text in listOf("Route 1 - Temple Street", "Temple Street", "Route 2 - Station Road", "Market Square", "Ramesh Gowda", "9845000401", "Manju Prasad")) {
            // The message prints every shown text, so a failure reveals what the screen held
            // instead.
            assertTrue(shown.toString(), text in shown)
        }
        val busPage = "https://www.school-portal.example/app/webservice/ios_student_bus?studentID=1001"
        // The shadow records the last URL the WebView was asked to load, which is compared with
        // the expected page.
        assertEquals(busPage, shadowOf(transport.findViewById<WebView>(R.id.transport_webView)).lastLoadedUrl)
        transport.findViewById<View>(R.id.fullscreen_imagebutton).performClick()
        // next() gives the screen that the full-screen button started, and its WebView must load
        // the same page as the embedded one.
        assertEquals(busPage, shadowOf(next(transport).findViewById<WebView>(R.id.full_screen_webView)).lastLoadedUrl)
        clickText(transport, "Call Driver")
        // nextStartedActivity takes the intent started by the click, so it is read right after it.
        val call = shadowOf(transport).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:9845000401", call.dataString)
    }

    @Test
    fun studentWithoutBusIsToldSo() {
        val shown = texts(openTransport("kabir"))
        assertTrue(shown.toString(), "You are not registered for school transport" in shown)
        // Without a bus, no call button label appears among the shown texts.
        assertFalse("Call Driver" in shown)
    }
}
