/*
 * Exercises the old dashboard's child switching and signing out under Robolectric. One test starts
 * from a dashboard opened for one of a parent's children and picks the other child in the More
 * tab. It checks the child's id and name in shared preferences, follows the home's notices and
 * news, picks the first child again and signs out with the toolbar's up button. The other test
 * signs in as a parent, waits for the child picker and uses its logout control. Both end by
 * checking that the next activity is LoginActivity and that UserSessionMaintain holds no login
 * name.
 */
package com.galmelio.dps_kolar.Fragments

import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.galmelio.dps_kolar.Activity.Login.LoginActivity
import com.galmelio.dps_kolar.Configuration.Configuration
import com.galmelio.dps_kolar.Constant.constant
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.UserSessionMaintain
import com.galmelio.dps_kolar.allTexts
import com.galmelio.dps_kolar.inRowOf
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.oldDashboardOf
import com.galmelio.dps_kolar.openTab
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.standInLog
import com.galmelio.dps_kolar.submitOldLogin
import com.galmelio.dps_kolar.tap
import com.galmelio.dps_kolar.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A parent switching the child the old UI shows (the picker at sign-in, More's list of children), and signing out. */
@RunWith(RobolectricTestRunner::class)
class ChangeStudentFragmentTest {
    @Test
    fun moresListOfChildrenSwitchesTheShownChild() {
        val main = oldDashboardOf("Rohan Rao")
        // This text is on the first child's home and must be gone after the switch, so it is
        // checked here as the starting state.
        assertTrue(allTexts(main).contains("Water around us"))
        openTab(main, R.id.main_bottom_nav, R.id.bottom_nav_mor)
        tap(main, "Ananya Rao")
        settle(main)
        // Both the id and the name are read back as stored strings, so the switch is checked where
        // later screens read it, not only on the screen.
        assertEquals("1001", Configuration.getSharedPrefrenceValue(main, constant.student_id))
        assertEquals("Ananya Rao", Configuration.getSharedPrefrenceValue(main, constant.student_name))
        // the older home (HomeFragement) loads the notices for the child now shown, and the news
        assertTrue(standInLog().last { it.startsWith("GET get_notices_list") }.contains("userid=1001"))
        assertTrue(allTexts(main).toString(), allTexts(main).containsAll(listOf("Annual Day on Saturday", "Science fair winners")))
        // The show-more control in the news row opens the whole news list, where an item missing
        // from the home appears.
        inRowOf(main, "Science fair winners", R.id.news_home_show_more).performClick()
        settle(main)
        assertTrue(allTexts(main).contains("New library wing"))
        main.onBackPressed()
        settle(main)

        openTab(main, R.id.main_bottom_nav, R.id.bottom_nav_home)
        val home = allTexts(main)
        // After the switch the home must show the picked child's work and none of the first
        // child's.
        assertTrue(home.toString(), home.contains("Fractions worksheet") && !home.contains("Water around us"))

        // that home's up button signs out too
        openTab(main, R.id.main_bottom_nav, R.id.bottom_nav_mor)
        // Picking the other child again gives the home whose toolbar up button is tested next.
        tap(main, "Rohan Rao")
        settle(main)
        val toolbar = main.findViewById<Toolbar>(R.id.main_dash_toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(next(main) is LoginActivity)
        // A null login name shows the stored session was cleared, not only that the screen
        // changed.
        assertNull(UserSessionMaintain(main).loginusername)
    }

    @Test
    fun thePickersLogoutLeavesForTheLoginForm() {
        val login = submitOldLogin("suresh", "suresh123")
        // The picker's logout view is not there right after the form is submitted, so the test
        // waits for it before clicking.
        waitUntil { login.findViewById<android.view.View>(R.id.slct_stu_logout) != null }
        login.findViewById<android.view.View>(R.id.slct_stu_logout).performClick()
        assertTrue(next(login) is LoginActivity)
        assertNull(UserSessionMaintain(login).loginusername)
    }
}
