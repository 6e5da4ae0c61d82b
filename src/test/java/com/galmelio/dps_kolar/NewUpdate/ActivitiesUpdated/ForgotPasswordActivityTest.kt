/*
 * Tests the forgot-password flow: the login form, the forgot screen, a dialog of contact numbers,
 * the OTP screen, a new password and back to login. ask starts StandIn, grants permissions and
 * requests an OTP. sendOtp checks the dialog's numbers, picks one and returns the OTP screen. The
 * first test changes a shared account's password and restores it in finally, so the later tests
 * see the seeded password even when an assertion fails.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.galmelio.dps_kolar.NewUpdate.CreateNewPassword
import com.galmelio.dps_kolar.NewUpdate.Login.LoginUpdateActivity
import com.galmelio.dps_kolar.NewUpdate.StudentDashboard.ParentActivities.ParentSelectStudentActivity
import com.galmelio.dps_kolar.NewUpdate.refusedSignIn
import com.galmelio.dps_kolar.NewUpdate.restorePassword
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.StandIn
import com.galmelio.dps_kolar.grantPermissions
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.signIn
import com.galmelio.dps_kolar.standInLog
import com.galmelio.dps_kolar.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordActivityTest {
    /** From the login form's "Forgot password?" to an OTP asked for [user]: the forgot-password screen. */
    private fun ask(user: String): Activity {
        // Each call builds a fresh login activity, so the helper can be used more than once in a
        // test.
        StandIn.start()
        grantPermissions()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS) // the OTP screen reads SMS
        val login = Robolectric.buildActivity(LoginUpdateActivity::class.java).setup().get()
        login.findViewById<View>(R.id.forgot_passowrd_button).performClick()
        val forgot = next(login)
        forgot.findViewById<EditText>(R.id.admissionid_edit_text).setText(user)
        forgot.findViewById<View>(R.id.get_otp_button).performClick()
        // Settled before returning, so callers find either the numbers dialog or the error text.
        settle(forgot)
        return forgot
    }

    /** Picks the number at [index] in the dialog of numbers, which lists [numbers], and presses Done: the OTP screen. */
    private fun sendOtp(forgot: Activity, index: Int, vararg numbers: String): Activity {
        // The cast fails if the latest dialog is not an AlertDialog. The listed numbers are
        // compared in order, so index refers to this same order.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(numbers.toList(), (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() })
        // Selects the row by position only, with a null view, then presses Done.
        dialog.listView.performItemClick(null, index, index.toLong())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        return next(forgot)
    }

    @Test
    fun aForgottenPasswordIsResetThroughAnOtpSentToTheChosenNumber() {
        val forgot = ask("lakshmi")
        val otpScreen = sendOtp(forgot, 0, "Mother contact : 9845000202", "Father contact : 9845000201")
        // the stand-in can't send the SMS: it logs the OTP with the number it went to
        val sent = standInLog().last { it.startsWith("OTP for lakshmi: ") }
        assertTrue(sent, sent.endsWith("(to 9845000202)"))
        // The log line is "OTP for <user>: <code> (to <number>)", and codes are four digits. For
        // example, ": 4821 (to …" gives "4821". Entering the text alone moves on to the next
        // screen; no button is pressed.
        otpScreen.findViewById<EditText>(R.id.otp_view_forgot_pass).setText(sent.substringAfter(": ").take(4))
        val create = next(otpScreen)
        assertTrue(create is CreateNewPassword)
        create.findViewById<EditText>(R.id.new_password_edit_text).setText("lotus77")
        create.findViewById<EditText>(R.id.confirm_password_edit_text).setText("lotus77")
        create.findViewById<View>(R.id.create_password_button).performClick()
        try {
            assertTrue(next(create) is LoginUpdateActivity)
            // The new password signs in as a parent, who lands on the child picker, and the old
            // password is refused.
            assertTrue(signIn("lakshmi", "lotus77") is ParentSelectStudentActivity)
            assertTrue(refusedSignIn("lakshmi", "lakshmi123"))
        } finally {
            // The current password is the new one, because the reset above succeeded.
            restorePassword("lakshmi", "Parent", "lotus77")
        }
    }

    @Test
    fun anUnknownUserOrAWrongOtpGoesNoFurther() {
        // An unknown name gets an error message on the forgot screen itself.
        assertTrue(texts(ask("nobody")).any { it.startsWith("Not Valid User") })

        val otpScreen = sendOtp(ask("kabir"), 0, "Student Contact : 9845000202")
        otpScreen.findViewById<EditText>(R.id.otp_view_forgot_pass).setText("0000") // never made: codes are 1000-9999
        settle(otpScreen)
        assertTrue(texts(otpScreen).any { it.startsWith("Wrong OTP") })
        // A wrong code starts no further screen.
        assertNull(shadowOf(otpScreen).nextStartedActivity)
    }
}
