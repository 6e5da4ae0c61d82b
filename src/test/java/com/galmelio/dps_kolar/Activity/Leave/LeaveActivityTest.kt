/*
 * Opens the old UI's Leave tile from a dashboard and reads the history list, the detail of one
 * leave and the request form. The form test fills in a title, details, a teacher and both dates.
 * It finds the apply request and its fields in the log that standInLog returns, waits for the
 * success toast, then advances the main looper by 700 ms so the screen switches to its history
 * tab. A student who signs in directly gets no bottom navigation and sees only their own leaves.
 */
package com.galmelio.dps_kolar.Activity.Leave

import android.view.View
import android.widget.Spinner
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.allTexts
import com.galmelio.dps_kolar.clickText
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.oldDashboardOf
import com.galmelio.dps_kolar.openTab
import com.galmelio.dps_kolar.pickDate
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.signInOld
import com.galmelio.dps_kolar.standInLog
import com.galmelio.dps_kolar.tapOldTile
import com.galmelio.dps_kolar.texts
import com.galmelio.dps_kolar.waitUntil
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class LeaveActivityTest {
    private fun leaves(main: android.app.Activity): android.app.Activity {
        tapOldTile(main, "Leave")
        return next(main)
    }

    @Test
    fun parentSeesTheChildrensLeavesAndOpensOne() {
        val leave = leaves(oldDashboardOf("Ananya Rao"))
        val shown = allTexts(leave)
        // Each leave's status text appears alongside its title in the list.
        assertTrue(shown.toString(), shown.containsAll(listOf("Cousin's wedding", "Pending", "Viral fever", "Approved", "Dentist visit", "Not Approved")))
        assertFalse(shown.contains("Temple festival"))
        clickText(leave, "Viral fever")
        val detail = texts(next(leave))
        assertTrue(detail.toString(), detail.containsAll(listOf("Viral fever", "Meera Iyer", "The doctor advised three days of rest.", "Approved", "Get well soon")))
    }

    @Test
    fun parentAppliesToThePickedTeacherAndTheLeaveShowsInTheHistory() {
        val leave = leaves(oldDashboardOf("Ananya Rao"))
        openTab(leave, R.id.leave_bottomNavigationView, R.id.leave_request_id)
        val calls = standInLog().size
        // a form without a teacher and dates is refused without a call
        clickText(leave, "Submit")
        assertEquals("Please fill in the details", ShadowToast.getTextOfLatestToast())
        assertEquals(calls, standInLog().size)

        // The "&" in the title, a character that separates query parameters, is kept so the later
        // check on the logged request covers it.
        leave.findViewById<TextInputLayout>(R.id.title_input_lay).editText!!.setText("Chess & quiz tournament")
        leave.findViewById<TextInputLayout>(R.id.detail_input_lay).editText!!.setText("State level tournament in Mysuru.")
        val spinner = leave.findViewById<Spinner>(R.id.leave_reqst_teach)
        // The teacher is found by label rather than a fixed index, so a change in the order of the
        // teacher list does not break the test.
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == "Meera Iyer" })
        settle(leave)
        // Both dates are five and six days after today, so the leave lies in the future whenever
        // the test runs.
        val from = LocalDate.now().plusDays(5)
        pickDate(leave, R.id.leave_from_date, from)
        pickDate(leave, R.id.leave_to_date, from.plusDays(1))
        clickText(leave, "Submit")
        waitUntil { standInLog().any { it.startsWith("GET apply_student_leave") } }
        val apply = standInLog().last { it.startsWith("GET apply_student_leave") }
        // fdate is day/month/year without zero padding, so the 7th of March gives 7/3/ followed by
        // the year.
        assertTrue(apply, apply.contains("to=301") && apply.contains("from=Ananya Rao") && apply.contains("fdate=${from.dayOfMonth}/${from.monthValue}/${from.year}")
            && apply.contains("title=Chess & quiz tournament"))
        waitUntil { ShadowToast.getTextOfLatestToast() == "Successfully Applied" }
        // the form turns to the history after 700 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        // The switch shows first in the bottom navigation's selected item, before settle lets the
        // history load.
        assertEquals(R.id.leave_history_id, leave.findViewById<BottomNavigationView>(R.id.leave_bottomNavigationView).selectedItemId)
        settle(leave)
        // The new leave shows in the history, so the list is fetched again after the switch.
        assertTrue(allTexts(leave).contains("Chess & quiz tournament"))
    }

    @Test
    fun aStudentSeesOnlyTheirOwnHistoryWithoutTheRequestTab() {
        val leave = leaves(signInOld("rohan", "rohan123"))
        val shown = allTexts(leave)
        assertTrue(shown.toString(), shown.contains("Dentist visit") && !shown.contains("Viral fever"))
        // With the bottom navigation gone, a student cannot reach the request tab.
        assertEquals(View.GONE, leave.findViewById<View>(R.id.leave_bottomNavigationView).visibility)
    }
}
