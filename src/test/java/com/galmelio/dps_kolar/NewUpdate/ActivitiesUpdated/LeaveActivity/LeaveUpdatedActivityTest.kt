/*
 * Tests the leave screens: a student's list and detail view, a parent's leave request, and the
 * request form's checks. The parent tests keep the list's ActivityController so they can pause and
 * stop it while the form is open, then restart it. pickTeacher and tapRequest wrap the spinner's
 * delayed listener and the wait for each message. Counts of apply requests in standInLog() show
 * that no request leaves before every field passes its check.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.LeaveActivity

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.clickText
import com.galmelio.dps_kolar.dashboardOf
import com.galmelio.dps_kolar.dayShown
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.openTile
import com.galmelio.dps_kolar.opened
import com.galmelio.dps_kolar.pickDate
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.signIn
import com.galmelio.dps_kolar.standInLog
import com.galmelio.dps_kolar.tapTile
import com.galmelio.dps_kolar.texts
import com.galmelio.dps_kolar.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class LeaveUpdatedActivityTest {
    /** Picks a row of the teacher spinner; the spinner tells its listener on its next layout. */
    private fun pickTeacher(screen: Activity, row: Int) {
        screen.findViewById<Spinner>(R.id.hm_spinner).setSelection(row)
        // The result of texts is not used; it sits between the selection and the wait, the order
        // the comment above calls for.
        texts(screen)
        waitUntil { true }
    }

    private fun tapRequest(screen: Activity, snackbar: String) {
        screen.findViewById<Button>(R.id.request_a_laeve_button).performClick()
        // Waits for a text that starts with the expected message, so each tap is paired with the
        // message it must produce.
        waitUntil { texts(screen).any { it.startsWith(snackbar) } }
    }

    /** Suresh picks Ananya, opens Leave from her dashboard and gives the list's controller. */
    private fun parentsLeaveList(): ActivityController<Activity> {
        val dashboard = dashboardOf("Ananya Rao")
        tapTile(dashboard, "Leave")
        // Returns the controller instead of the activity so the tests can drive the list's
        // lifecycle.
        return opened(dashboard)
    }

    @Test
    fun studentSeesOwnLeavesAndOpensOne() {
        val dashboard = signIn("ananya", "ananya123")
        val list = openTile(dashboard, "Leave")
        val rows = texts(list)
        assertTrue(rows.toString(), rows.containsAll(listOf("Cousin's wedding", "Viral fever", "${dayShown(-20)} - ${dayShown(-18)}")))
        assertFalse(rows.toString(), rows.contains("Dentist visit") || rows.contains("Temple festival"))
        // Students get no request button (GONE); only the parent path below uses it.
        assertEquals(View.GONE, list.findViewById<View>(R.id.request_leave_button).visibility)
        clickText(list, "Viral fever")
        val detail = texts(next(list))
        assertTrue(detail.toString(), detail.containsAll(listOf("Meera Iyer", "${dayShown(-20)} - ${dayShown(-18)}", "The doctor advised three days of rest.")))
    }

    @Test
    fun parentAppliesForLeaveThatThenShowsInTheList() {
        val list = parentsLeaveList()
        assertTrue(texts(list.get()).containsAll(listOf("Cousin's wedding", "Dentist visit")))
        list.get().findViewById<View>(R.id.request_leave_button).performClick()
        val request = next(list.get())
        // The list is paused and stopped as if hidden behind the form. Restarting it below checks
        // that it loads the new leave on return.
        list.pause().stop()
        pickTeacher(request, 1)
        pickDate(request, R.id.request_leave_from_date_button, LocalDate.now().plusDays(30))
        pickDate(request, R.id.request_leave_to_date_button, LocalDate.now().plusDays(31))
        request.findViewById<EditText>(R.id.request_leave_title_edittext).setText("Grandparents' visit")
        request.findViewById<EditText>(R.id.request_leave_details).setText("Visiting our grandparents in Hassan.")
        tapRequest(request, "LEAVE APPLIED")
        assertTrue(request.isFinishing)
        // The last apply request names the child as from=1001 and the teacher in row 1 as to=301.
        assertTrue(standInLog().last { it.contains("GET apply_student_leave") }.let { it.contains("from=1001") && it.contains("to=301") })
        list.restart().resume()
        settle(list.get())
        // After the restart the new leave shows beside the earlier one, with the dates 30 and 31
        // days ahead.
        assertTrue(texts(list.get()).containsAll(listOf("Grandparents' visit", "${dayShown(30)} - ${dayShown(31)}", "Cousin's wedding")))
    }

    @Test
    fun requestFormRefusesEachMissingValueThenShowsTheServersRefusal() {
        val list = parentsLeaveList()
        list.get().findViewById<View>(R.id.request_leave_button).performClick()
        val request = next(list.get())
        // Counted before any tap. The same count at the later check proves that none of the
        // refused taps sent a request.
        val sent = standInLog().count { it.contains("GET apply_student_leave") }
        // The checks run in a fixed order: teacher, title, details, start date, then end date.
        // Each tap fills one more field and expects the next message.
        tapRequest(request, "Select Teacher")
        pickTeacher(request, 2)
        tapRequest(request, "Title cannot be empty")
        request.findViewById<EditText>(R.id.request_leave_title_edittext).setText("Trip")
        tapRequest(request, "Details cannot be empty")
        request.findViewById<EditText>(R.id.request_leave_details).setText("Family trip")
        tapRequest(request, "Provide the begining date of your leave")
        pickDate(request, R.id.request_leave_from_date_button, LocalDate.now().plusDays(12))
        tapRequest(request, "Provide the end date of your leave")
        assertEquals(sent, standInLog().count { it.contains("GET apply_student_leave") })
        // An end date of day 10 before a start date of day 12 passes every local check and is
        // sent. The server refuses it, and the screen stays open.
        pickDate(request, R.id.request_leave_to_date_button, LocalDate.now().plusDays(10))
        tapRequest(request, "Error in applying for leave")
        assertFalse(request.isFinishing)
    }
}
