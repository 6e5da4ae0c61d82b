/*
 * Checks the old Profile tab and its change-password form for a student and a parent. profile
 * opens the tab and returns the shown texts. change opens the form if needed, fills the old, new
 * and repeated fields and submits. changes counts the change_password entries in standInLog.
 * Success is seen through toasts and the username sent with the request, which is the account's id
 * and not its login name. Each test that changes a password calls restorePassword in a finally
 * block, so later tests can still sign in with the seeded password even when an assertion fails.
 */
package com.galmelio.dps_kolar.Fragments.Profile

import android.app.Activity
import android.widget.EditText
import com.galmelio.dps_kolar.NewUpdate.restorePassword
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.allTexts
import com.galmelio.dps_kolar.clickText
import com.galmelio.dps_kolar.oldDashboardOf
import com.galmelio.dps_kolar.openTab
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.signInOld
import com.galmelio.dps_kolar.standInLog
import com.galmelio.dps_kolar.texts
import com.galmelio.dps_kolar.turnWhileLoading
import com.galmelio.dps_kolar.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The older Java UI's Profile tab (ProfileFragment, student_profile) and its ChangePasswordFragment (change_password). */
@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {
    private fun profile(main: Activity): List<String> {
        openTab(main, R.id.main_bottom_nav, R.id.bottom_nav_profile)
        return allTexts(main)
    }

    /** Opens Change password from the profile and submits the three fields. */
    private fun change(main: Activity, old: String, new: String, again: String) {
        // The link is clicked only while the form is closed, so a second call after a refusal
        // reuses the open form.
        if ("Change password" in texts(main) && main.findViewById<EditText>(R.id.old_pass_txt) == null) clickText(main, "Change password")
        settle(main)
        main.findViewById<EditText>(R.id.old_pass_txt).setText(old)
        main.findViewById<EditText>(R.id.new_pass_txt).setText(new)
        main.findViewById<EditText>(R.id.conf_pass_txt).setText(again)
        main.findViewById<android.view.View>(R.id.change_pass_btn).performClick()
        settle(main)
    }

    /**
     * Counts the entries starting with "GET change_password", used to show that a refused mismatch
     * made no request.
     */
    private fun changes() = standInLog().count { it.startsWith("GET change_password") }

    @Test
    fun studentSeesTheProfileAndChangesThePasswordWhichItThenShows() {
        val main = signInOld("rohan", "rohan123")
        val shown = profile(main)
        // The profile lists the login password too, which is why the new one can be checked on the
        // profile after the change.
        assertTrue(shown.toString(), shown.containsAll(listOf("Rohan Rao", "III- B", "rohan", "rohan123", "Suresh Rao", "Priya Rao", "4 Temple Street", "2017-08-30", "Arjun Nair")))
        change(main, "rohan123", "rohan456", "rohan456")
        try {
            // The toast comes only after the reply, so the test waits for it before reading the
            // log.
            waitUntil { ShadowToast.getTextOfLatestToast() == "Password Changed" }
            // The request names the student by id, 1002, and not by login name.
            assertTrue(standInLog().last { it.startsWith("GET change_password") }.contains("username=1002"))
            main.onBackPressed()
            settle(main)
            // Back returns to the profile, which must now show the new password.
            assertTrue(allTexts(main).toString(), allTexts(main).contains("rohan456"))
        } finally {
            // Runs even if an assertion above fails, so the seeded account gets its old password
            // back for other tests.
            restorePassword("rohan", "Student", "rohan456")
        }
    }

    @Test
    fun turningTheScreenWhileTheProfileLoadsDoesNotCrash() {
        val main = signInOld("rohan", "rohan123")
        turnWhileLoading(main) { openTab(main, R.id.main_bottom_nav, R.id.bottom_nav_profile) }
    }

    @Test
    fun parentChangesTheirOwnPasswordAfterAMismatchAndAWrongOldOneAreRefused() {
        val main = oldDashboardOf("Rohan Rao")
        val shown = profile(main)
        // A parent's profile shows the picked child's name and class together with the parent's
        // own login name.
        assertTrue(shown.toString(), shown.containsAll(listOf("Rohan Rao", "III- B", "suresh")))
        val calls = changes()
        change(main, "suresh123", "suresh456", "suresh457")
        // The mismatch message may appear as an error text or as a toast, and either is accepted.
        assertTrue(texts(main).contains("The new passwords do not match") || ShadowToast.getTextOfLatestToast() == "The new passwords do not match")
        // A mismatch is refused on the form, before any change_password request is made.
        assertEquals(calls, changes())
        change(main, "wrong", "suresh456", "suresh456")
        // A wrong old password does send a request, and the reply shows the not-changed toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Password Not Changed" }
        change(main, "suresh123", "suresh456", "suresh456")
        try {
            waitUntil { ShadowToast.getTextOfLatestToast() == "Password Changed" }
            // The request carries the parent's id, 501, so the parent's own password changes, not
            // the child's.
            assertTrue(standInLog().last { it.startsWith("GET change_password") }.contains("username=501"))
        } finally {
            restorePassword("suresh", "Parent", "suresh456")
        }
    }
}
