/*
 * Checks the old dashboard's Transport screen for a student with a bus and for one without.
 * transport() signs in with a password built from the user name and opens the Transport tile. The
 * first test reads the route and crew lines, the WebView's URL, and what the call button starts
 * with and without the CALL_PHONE permission. The second expects the not-opted message and a
 * hidden call button.
 */
package com.galmelio.dps_kolar.Activity.Transport

import android.Manifest
import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.allTexts
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.signInOld
import com.galmelio.dps_kolar.tapOldTile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StudentTransportActivityTest {
    private fun transport(user: String): android.app.Activity {
        // The password is the user name followed by 123.
        val main = signInOld(user, "${user}123")
        tapOldTile(main, "Transport")
        return next(main)
    }

    @Test
    fun aRiderSeesRoutesAndCrewAndCallsTheDriver() {
        val screen = transport("ananya")
        val shown = allTexts(screen)
        assertTrue(shown.toString(), shown.containsAll(listOf("Route", "Pickup route", "Route 1 - Temple Street", "Drop stop", "Market Square",
            "Driver name", "Ramesh Gowda", "9845000401", "Manju Prasad")))
        assertFalse(shown.contains("You have not opted for the school transport"))
        // The route page is loaded into the WebView, so its URL, carrying studentID 1001, is what
        // gets checked.
        assertEquals("https://www.campus-service.example/development/webservice/ios_student_bus?studentID=1001",
            shadowOf(screen.findViewById<WebView>(R.id.transport_webView)).lastLoadedUrl)
        // With the permission in place, the button starts a direct call to the driver number shown
        // in the list above.
        screen.findViewById<View>(R.id.transp_call_driver).performClick()
        val call = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:9845000401", call.dataString)
        // without the call permission the number opens in the dialer instead
        shadowOf(screen.application).denyPermissions(Manifest.permission.CALL_PHONE)
        screen.findViewById<View>(R.id.transp_call_driver).performClick()
        val dial = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:9845000401", dial.dataString)
    }

    @Test
    fun aStudentWithoutABusIsToldSo() {
        val screen = transport("kabir")
        val shown = allTexts(screen)
        assertTrue(shown.toString(), shown.contains("You have not opted for the school transport"))
        assertFalse(shown.contains("Pickup route"))
        // A student without a bus gets no visible call button at all.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.transp_call_driver).visibility)
    }
}
