/*
 * Drives the change-password screen reached from a student's profile tab. A good change must be
 * sent and take effect on sign-in, a mismatched confirmation must be refused before any request,
 * and a wrong old password must be refused. changePasswordScreen() gets there through the
 * profile's Password row. submit() fills the three fields, clicks the button and settles the
 * screen so its message can be read. The test that changes the password restores it in a finally
 * block, since the other test signs in with the original one.
 */
package com.galmelio.dps_kolar.NewUpdate

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import com.galmelio.dps_kolar.NewUpdate.StudentDashboard.Activity.StudentMainDashboard
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.allTexts
import com.galmelio.dps_kolar.inRowOf
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.openTab
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.signIn
import com.galmelio.dps_kolar.calledOverHttps
import com.galmelio.dps_kolar.standInLog
import com.galmelio.dps_kolar.tallTexts
import com.galmelio.dps_kolar.texts
import com.galmelio.dps_kolar.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChangePasswordUpdatedActivityTest {
    /** kabir's profile tab, then the Password row's Change button: the change-password screen. */
    private fun changePasswordScreen(): Activity {
        val dashboard = signIn("kabir", "kabir123")
        openTab(dashboard, R.id.student_dashboard_bottom_nav_view, R.id.bottom_nav_profile)
        // The profile fills in after the tab opens, so the Password row is waited for before
        // inRowOf looks it up.
        waitUntil { allTexts(dashboard).contains("Password") }
        inRowOf(dashboard, "Password", R.id.profile_account_change_password_button).performClick()
        return next(dashboard).also { assertTrue(it is ChangePasswordUpdatedActivity) }
    }

    private fun submit(screen: Activity, old: String, new: String, confirm: String) {
        screen.findViewById<EditText>(R.id.et_old_pass).setText(old)
        screen.findViewById<EditText>(R.id.et_new_pass).setText(new)
        screen.findViewById<EditText>(R.id.et_confirm_new_pass).setText(confirm)
        // The button is matched by its label among all views, not by an id.
        tallTexts(screen.window.decorView).first { it is Button && it.text == "Change Password" }.performClick()
        settle(screen)
    }

    @Test
    fun aStudentChangesThePasswordFromTheProfile() {
        val screen = changePasswordScreen()
        submit(screen, "kabir123", "kabir456", "kabir456")
        try {
            assertTrue(texts(screen).any { it.startsWith("Password Updated") })
            // Both the profile request and the change request must have been made over HTTPS.
            assertTrue(calledOverHttps("student_profile") && calledOverHttps("change_password"))
            assertTrue(signIn("kabir", "kabir456") is StudentMainDashboard)
            assertTrue(refusedSignIn("kabir", "kabir123"))
        } finally {
            // Runs even when an assertion above fails, so the account is back on its seeded
            // password for the other test.
            restorePassword("kabir", "Student", "kabir456")
        }
    }

    @Test
    fun aMismatchIsNotSentAndAWrongOldPasswordIsRefused() {
        val screen = changePasswordScreen()
        // Counts the change requests so far, so the check below sees whether the mismatch added
        // one.
        val calls = standInLog().count { it.startsWith("GET change_password") }
        submit(screen, "kabir123", "kabir456", "kabir457")
        assertTrue(texts(screen).any { it.startsWith("RECHECK YOUR PASSWORD") })
        // An equal count shows the mismatch was rejected on the device without sending a request.
        assertEquals(calls, standInLog().count { it.startsWith("GET change_password") })
        submit(screen, "kabir999", "kabir456", "kabir456")
        assertTrue(texts(screen).any { it.startsWith("Error") })
        // The refused change must leave the password as it was, so the new one must not sign in.
        assertTrue(refusedSignIn("kabir", "kabir456"))
    }
}
