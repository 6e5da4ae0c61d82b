/*
 * Each test first runs StandIn.start, signs in through submitOldLogin, and follows the activity
 * that sign-in starts. The count of GET login entries in standInLog reveals whether a start reused
 * the stored session and whether a refused form made any call. The cases are a student landing on
 * MainActivity, a parent choosing one child whose ID is then stored, sign-in on start continuing
 * until the home's up button signs out, and an empty or wrong password.
 */
package com.galmelio.dps_kolar.Activity.Login

import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.galmelio.dps_kolar.Activity.Dashboard.MainActivity
import com.galmelio.dps_kolar.Configuration.Configuration
import com.galmelio.dps_kolar.Constant.constant
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.StandIn
import com.galmelio.dps_kolar.allTexts
import com.galmelio.dps_kolar.clickText
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.standInLog
import com.galmelio.dps_kolar.submitOldLogin
import com.galmelio.dps_kolar.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older Java UI's start: its login form, the parent's child picker and the dashboard (MainActivity) on its home tab. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Before
    fun startStandIn() = StandIn.start()

    /**
     * Tests compare this count before and after a step to tell whether that step called login.
     */
    private fun logins() = standInLog().count { it.startsWith("GET login") }

    @Test
    fun studentSignsInAndLandsOnTheHomeTab() {
        val login = submitOldLogin("ananya", "ananya123")
        val main = next(login)
        assertTrue(main is MainActivity)
        assertTrue("back from the home leaves the app", login.isFinishing)
        val shown = allTexts(main)
        // the student's notices, the news and VI A's practice work of the week
        assertTrue(shown.toString(), shown.containsAll(listOf("Annual Day on Saturday", "Library books due", "Science fair winners", "Fractions worksheet")))
        // A notice meant for parents must not reach a student's home.
        assertFalse(shown.contains("Parent-teacher meeting"))
        assertTrue(shown.containsAll(listOf("Home", "Notifications", "More", "Profile")))
    }

    @Test
    fun parentPicksAChildAndTheDashboardOpensForThatChild() {
        val login = submitOldLogin("suresh", "suresh123")
        settle(login)
        val picker = texts(login)
        // The picker lists this parent's two children and no other student.
        assertTrue(picker.toString(), picker.containsAll(listOf("Ananya Rao", "Rohan Rao")) && !picker.contains("Kabir Menon"))
        clickText(login, "Rohan Rao")
        val main = next(login)
        assertTrue(main is MainActivity)
        // The picked child's ID, 1002, is saved in shared preferences under constant.student_id.
        assertEquals("1002", Configuration.getSharedPrefrenceValue(main, constant.student_id))
        val shown = allTexts(main)
        // III B's practice work, not VI A's; the notices for parents
        assertTrue(shown.toString(), shown.containsAll(listOf("Water around us", "Parent-teacher meeting")))
        assertFalse(shown.contains("Fractions worksheet") || shown.contains("Library books due"))
    }

    @Test
    fun aStoredSessionSignsInAgainOnStartUntilTheHomeSignsOut() {
        val main = next(submitOldLogin("ananya", "ananya123"))
        val calls = logins()
        // A fresh LoginActivity with a saved session goes straight to MainActivity, and the
        // unchanged count shows it made no login call.
        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertTrue(next(again) is MainActivity)
        assertEquals(calls, logins())

        // the home tab's up button is its logout: MainActivity leaves it to the fragment
        val toolbar = main.findViewById<Toolbar>(R.id.main_dash_toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(next(main) is LoginActivity)
        // After sign-out, a fresh LoginActivity must stay put: neither it nor the application may
        // start another screen.
        val signedOut = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        settle(signedOut)
        assertNull(shadowOf(signedOut).nextStartedActivity ?: shadowOf(signedOut.application).nextStartedActivity)
    }

    @Test
    fun aRefusedFormStartsNothing() {
        val calls = logins()
        val empty = submitOldLogin("ananya", "")
        settle(empty)
        // An empty password is refused on the device with the fill-in message and no login call.
        assertTrue(texts(empty).toString(), texts(empty).contains("Please fill in the details"))
        assertEquals(calls, logins())
        assertNull(shadowOf(empty).nextStartedActivity)

        val wrong = submitOldLogin("ananya", "nope")
        settle(wrong)
        // A wrong password shows Login Failure and leaves the login screen in place.
        assertTrue(texts(wrong).contains("Login Failure"))
        assertNull(shadowOf(wrong).nextStartedActivity)
    }
}
