/*
 * Covers a parent's flow. Picking a child opens the student dashboard for that child, and signing
 * out from the picker returns to login. The More tab switches the shown child, and the profile
 * shows the parent with the selected child and lets the SMS number be changed. The stored
 * STUDENT_ID is read to tell which child the dashboard shows. The SMS test puts the seeded number
 * back in a finally block so the other tests see it unchanged.
 */
package com.galmelio.dps_kolar.NewUpdate.StudentDashboard.ParentActivities

import android.view.View
import android.widget.EditText
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.ChangeMobileActivity
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Login.LoginUpdateActivity
import com.galmelio.dps_kolar.NewUpdate.StudentDashboard.Activity.StudentMainDashboard
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.allTexts
import com.galmelio.dps_kolar.dashboardOf
import com.galmelio.dps_kolar.inRowOf
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.openTab
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.signIn
import com.galmelio.dps_kolar.standInLog
import com.galmelio.dps_kolar.tap
import com.galmelio.dps_kolar.texts
import com.galmelio.dps_kolar.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParentSelectStudentActivityTest {
    /**
     * Bottom navigation id shared by the tab switches in this class.
     */
    private val bar = R.id.student_dashboard_bottom_nav_view

    @Test
    fun tappingAChildOpensTheDashboardForThatChild() {
        val dashboard = dashboardOf("Rohan Rao")
        assertTrue(dashboard is StudentMainDashboard)
        // The picked child's id is stored in shared preferences under STUDENT_ID.
        assertEquals("1002", Helpers.getSharePrefs(dashboard, Constant.STUDENT_ID))
        waitUntil { allTexts(dashboard).contains("Water around us") } // III B's practice work
        assertFalse(allTexts(dashboard).contains("Fractions worksheet")) // VI A's
    }

    @Test
    fun signingOutFromThePickerGoesBackToTheLoginForm() {
        val picker = signIn("suresh", "suresh123")
        // The picker's back button signs out, so the next screen is the login form.
        picker.findViewById<View>(R.id.image_back_button).performClick()
        val login = next(picker)
        assertTrue(login is LoginUpdateActivity)
        assertEquals("null", Helpers.getSharePrefs(login, Constant.USER_TYPE))
        // The last logout request must carry the signed-in parent's user id.
        assertTrue(standInLog().last { it.startsWith("GET logout") }.contains("user_id=501"))
    }

    @Test
    fun moreTabChangesTheShownChild() {
        val dashboard = dashboardOf("Rohan Rao")
        openTab(dashboard, bar, R.id.bottom_nav_mor)
        tap(dashboard, "Ananya Rao")
        // Tapping another child's name in the More tab stores that child's id at once. The home
        // tab then shows that child's practice work.
        assertTrue(texts(dashboard).any { it.startsWith("Student Changed") })
        assertEquals("1001", Helpers.getSharePrefs(dashboard, Constant.STUDENT_ID))
        openTab(dashboard, bar, R.id.bottom_nav_home)
        waitUntil { allTexts(dashboard).contains("Fractions worksheet") }
    }

    @Test
    fun parentProfileShowsTheChildAndTheSmsNumberChanges() {
        val dashboard = dashboardOf("Rohan Rao")
        openTab(dashboard, bar, R.id.bottom_nav_profile)
        waitUntil { allTexts(dashboard).contains("Arjun Nair") }
        assertTrue(allTexts(dashboard).containsAll(listOf("Suresh Rao", "Selected Student : Rohan Rao", "9845000101", "9845000102")))

        // The Mobile For Sms row uses the same button id as the password row, so inRowOf picks the
        // button by the row's label.
        inRowOf(dashboard, "Mobile For Sms", R.id.profile_account_change_password_button).performClick()
        val change = next(dashboard)
        assertTrue(change is ChangeMobileActivity)
        // Sets the number, clicks change and settles, so the reply message is shown before the
        // caller reads it.
        fun send(number: String) {
            change.findViewById<EditText>(R.id.parent_mobile_sms_edittext_number).setText(number)
            change.findViewById<View>(R.id.change_mobile_button).performClick()
            settle(change)
        }
        // Baseline count of change requests, so a request sent for the short number would show as
        // one more.
        val calls = standInLog().count { it.startsWith("GET change_sms_number") }
        // Nine digits fail the ten-digit check on the device, so the count below stays equal.
        send("984500099")
        assertTrue(texts(change).any { it.startsWith("Enter 10 Digit Mobile Phone Number") })
        assertEquals(calls, standInLog().count { it.startsWith("GET change_sms_number") })
        send("9845000999")
        assertTrue(texts(change).any { it.startsWith("Number Changed") })
        try {
            openTab(dashboard, bar, R.id.bottom_nav_profile)
            // Reopening the profile tab makes it show the new number once it has been saved.
            waitUntil { allTexts(dashboard).contains("9845000999") }
        } finally {
            send("9845000101") // as seeded, for the other tests
        }
    }
}
