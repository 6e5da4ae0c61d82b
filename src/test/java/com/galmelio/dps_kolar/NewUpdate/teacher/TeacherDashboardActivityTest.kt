/*
 * Exercises the teacher dashboard after a teacher signs in. It covers sign-out through the back
 * button and the news list opening a news detail. It also covers the notice tab listing notices
 * fetched with the teacher's user type and id, and the New marks that drop once a notice is
 * opened. Finally it visits the PTI, Profile and More tabs, where Homework leads to the class
 * picker and then the subject picker. The news list shows without a tab switch, so its items can
 * be waited for right after sign-in.
 */
package com.galmelio.dps_kolar.NewUpdate.teacher

import android.view.View
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Login.LoginUpdateActivity
import com.galmelio.dps_kolar.NewUpdate.teacher.activities.TeacherNewsDetail
import com.galmelio.dps_kolar.NewUpdate.teacher.activities.TeacherSelectClassActivity
import com.galmelio.dps_kolar.NewUpdate.teacher.activities.TeacherSelectSubjectActivity
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.allTexts
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.openTab
import com.galmelio.dps_kolar.signIn
import com.galmelio.dps_kolar.standInLog
import com.galmelio.dps_kolar.tap
import com.galmelio.dps_kolar.texts
import com.galmelio.dps_kolar.waitUntil
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class TeacherDashboardActivityTest {
    /**
     * Bottom navigation id for the teacher dashboard's tabs.
     */
    private val bar = R.id.teacher_dashboard_btm_nav

    @Test
    fun signingOutGoesBackToTheLoginFormAndClearsTheUserType() {
        val dashboard = signIn("meera", "meera123")
        dashboard.findViewById<View>(R.id.image_back_button).performClick()
        val login = next(dashboard)
        assertTrue(login is LoginUpdateActivity)
        assertEquals("null", Helpers.getSharePrefs(login, Constant.USER_TYPE))
    }

    @Test
    fun newsTabListsTheNewsAndOpensOne() {
        val dashboard = signIn("meera", "meera123")
        // The news shows without switching tabs, so its titles are waited for straight after
        // sign-in.
        waitUntil { allTexts(dashboard).containsAll(listOf("Science fair winners", "New library wing")) }
        tap(dashboard, "New library wing")
        val detail = next(dashboard)
        assertTrue(detail is TeacherNewsDetail)
        val shown = texts(detail).map { it.trim() } // the body is HTML: a paragraph ends in blank lines
        // The expected added-on date is today minus six days, so it matches the news item's date
        // on any run.
        assertTrue(shown.toString(), shown.containsAll(listOf("New library wing", "Added on : " + LocalDate.now().minusDays(6),
            "The library's new wing with 2,000 books and a reading room is open from this week.")))
    }

    @Test
    fun noticeTabShowsTheSchoolsNotices() {
        val dashboard = signIn("meera", "meera123")
        openTab(dashboard, bar, R.id.teach_notice_tab)
        assertTrue(allTexts(dashboard).containsAll(listOf("Annual Day on Saturday", "Winter uniform from Monday")))
        // The notice request must name the Teacher user type and this teacher's id.
        assertTrue(standInLog().any { it.startsWith("GET get_notices_list") && "usertype=Teacher" in it && "userid=301" in it })
    }

    @Test
    fun tabsShowTheirPagesAndHomeworkLeadsToTheClassAndSubjectPickers() {
        val dashboard = signIn("meera", "meera123")
        openTab(dashboard, bar, R.id.teach_notice_tab)
        assertEquals(R.id.teach_notice_tab, dashboard.findViewById<BottomNavigationView>(bar).selectedItemId)
        // Two notices start marked New, and opening one leaves one mark.
        assertEquals(2, allTexts(dashboard).count { it == "New" })
        tap(dashboard, "Annual Day on Saturday") // opened: no longer "New"
        assertEquals(1, allTexts(dashboard).count { it == "New" })

        // Each tab must show its own title once selected.
        for ((tab, title) in listOf(R.id.teach_pti_tab to "PTI", R.id.teach_profile_tab to "Profile")) {
            openTab(dashboard, bar, tab)
            assertTrue(texts(dashboard).contains(title))
        }

        openTab(dashboard, bar, R.id.teach_more_tab)
        assertTrue(allTexts(dashboard).containsAll(listOf("Meera Iyer", "Timetable", "Gallery", "Logout")))
        // Homework is listed in the More tab, so it is tapped while that tab shows.
        tap(dashboard, "Homework")
        val classes = next(dashboard)
        assertTrue(classes is TeacherSelectClassActivity)
        // Picking a class must lead on to the subject picker.
        tap(classes, "Class")
        assertTrue(next(classes) is TeacherSelectSubjectActivity)
    }
}
