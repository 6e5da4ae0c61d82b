/*
 * Submits the login form through submitLogin and checks where each kind of user lands. A student
 * reaches the dashboard with notices and news, a parent reaches the child picker listing only
 * their own children, and a teacher reaches the teacher dashboard. A wrong password or an empty
 * field must show a message and start no screen. An empty field must also send no login request at
 * all.
 */
package com.galmelio.dps_kolar.NewUpdate.Login

import com.galmelio.dps_kolar.NewUpdate.StudentDashboard.Activity.StudentMainDashboard
import com.galmelio.dps_kolar.NewUpdate.StudentDashboard.ParentActivities.ParentSelectStudentActivity
import com.galmelio.dps_kolar.NewUpdate.teacher.TeacherDashboardActivity
import com.galmelio.dps_kolar.StandIn
import com.galmelio.dps_kolar.calledOverHttps
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.standInLog
import com.galmelio.dps_kolar.submitLogin
import com.galmelio.dps_kolar.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginUpdateActivityTest {
    @Before
    fun startStandIn() = StandIn.start()

    @Test
    fun studentLandsOnHomeTabWithNoticesAndNews() {
        val dashboard = next(submitLogin("ananya", "ananya123"))
        assertTrue(dashboard is StudentMainDashboard)
        val shown = texts(dashboard)
        assertTrue(shown.toString(), shown.contains("Annual Day on Saturday"))
        assertTrue(shown.toString(), shown.contains("Library books due"))
        assertTrue(shown.toString(), shown.contains("Science fair winners"))
        // The login request must have been made over HTTPS.
        assertTrue(calledOverHttps("login"))
    }

    @Test
    fun parentLandsOnTheirChildren() {
        val picker = next(submitLogin("suresh", "suresh123"))
        assertTrue(picker is ParentSelectStudentActivity)
        val shown = texts(picker)
        // The other family's child must not be listed, so the picker shows only this parent's
        // children.
        assertTrue(shown.toString(), shown.contains("Ananya Rao") && shown.contains("Rohan Rao") && !shown.contains("Kabir Menon"))
    }

    @Test
    fun teacherLandsOnTeacherDashboard() {
        assertTrue(next(submitLogin("meera", "meera123")) is TeacherDashboardActivity)
    }

    @Test
    fun wrongPasswordShowsFailureAndStartsNothing() {
        val login = submitLogin("ananya", "nope")
        // Settling lets the failed reply reach the form before its message is read.
        settle(login)
        assertTrue(texts(login).any { it.startsWith("Login Failure") })
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun emptyFieldAsksToFillFormAndSendsNothing() {
        // The count taken before submitting is the baseline, so only a request from this submit
        // would change it.
        val before = standInLog().count { it.contains("GET login") }
        val login = submitLogin("ananya", "")
        settle(login)
        assertTrue(texts(login).any { it.startsWith("Fill Form Properly") })
        assertEquals(before, standInLog().count { it.contains("GET login") })
        // No started screen means the form stayed on login.
        assertNull(shadowOf(login).nextStartedActivity)
    }
}
