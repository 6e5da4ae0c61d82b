package com.galmelio.dps_kolar.NewUpdate.Login

import android.widget.Button
import android.widget.EditText
import com.galmelio.dps_kolar.NewUpdate.StudentDashboard.Activity.StudentMainDashboard
import com.galmelio.dps_kolar.NewUpdate.StudentDashboard.ParentActivities.ParentSelectStudentActivity
import com.galmelio.dps_kolar.NewUpdate.teacher.TeacherDashboardActivity
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.StandIn
import com.galmelio.dps_kolar.grantPermissions
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LoginUpdateActivityTest {
    @Before
    fun startStandIn() {
        StandIn.start()
        grantPermissions()
    }

    private fun signIn(user: String, password: String): LoginUpdateActivity {
        val login = Robolectric.buildActivity(LoginUpdateActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.login_user_name).setText(user)
        login.findViewById<EditText>(R.id.login_user_password).setText(password)
        login.findViewById<Button>(R.id.login_button_id).performClick()
        return login
    }

    @Test
    fun studentLandsOnHomeTabWithNoticesAndNews() {
        val dashboard = next(signIn("ananya", "ananya123"))
        assertTrue(dashboard is StudentMainDashboard)
        val shown = texts(dashboard)
        assertTrue(shown.toString(), shown.contains("Annual Day on Saturday"))
        assertTrue(shown.toString(), shown.contains("Library books due"))
        assertTrue(shown.toString(), shown.contains("Science fair winners"))
    }

    @Test
    fun parentLandsOnTheirChildren() {
        val picker = next(signIn("suresh", "suresh123"))
        assertTrue(picker is ParentSelectStudentActivity)
        val shown = texts(picker)
        assertTrue(shown.toString(), shown.contains("Ananya Rao") && shown.contains("Rohan Rao") && !shown.contains("Kabir Menon"))
    }

    @Test
    fun teacherLandsOnTeacherDashboard() {
        assertTrue(next(signIn("meera", "meera123")) is TeacherDashboardActivity)
    }

    @Test
    fun wrongPasswordShowsFailureAndStartsNothing() {
        val login = signIn("ananya", "nope")
        settle(login)
        assertTrue(texts(login).any { it.startsWith("Login Failure") })
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun emptyFieldAsksToFillFormAndSendsNothing() {
        val log = File(System.getProperty("stub.server.dir", "target/stub-server"), "server.log")
        val before = log.readLines().count { it.contains("GET login") }
        val login = signIn("ananya", "")
        settle(login)
        assertTrue(texts(login).any { it.startsWith("Fill Form Properly") })
        assertEquals(before, log.readLines().count { it.contains("GET login") })
        assertNull(shadowOf(login).nextStartedActivity)
    }
}
