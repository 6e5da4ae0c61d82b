/*
 * Checks the Parent Teacher Interaction screens, reached by scrolling the home feed with
 * openFeedRow. The list must put the newest query first, and its detail must pass each set of file
 * URLs on through the "attachments_key" extra. The request form is driven by picking a teacher in
 * the spinner, typing a query and answering the image picker with a ClipData of two files.
 * Requests sent are counted in standInLog by the "parent_add_comm" endpoint, so a test can prove
 * the form sent nothing, one or two. A student with no queries sees an empty list and no request
 * button.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.PTIAcitivity

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.clickText
import com.galmelio.dps_kolar.dashboardOf
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.openFeedRow
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.signIn
import com.galmelio.dps_kolar.standInLog
import com.galmelio.dps_kolar.texts
import com.galmelio.dps_kolar.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PTIListActivityTest {
    /**
     * The text of the answered query, used to find its row and to order other rows against it.
     */
    private val answered = "Ananya finds the fractions homework hard. Could we meet?"

    /** Suresh signs in and picks Ananya: her dashboard. */
    private fun parentDashboard() = dashboardOf("Ananya Rao")

    /** Scrolls the home feed to the Parent Teacher Interaction tile and opens it. */
    private fun openList(dashboard: Activity) = openFeedRow(dashboard, "Parent Teacher Interaction")

    /**
     * Opens the list and taps the request button; the cast fails the test if the button starts any
     * other screen.
     */
    private fun openForm(dashboard: Activity): PTIRequestActivity {
        val list = openList(dashboard)
        list.findViewById<View>(R.id.request_PTI_fab_button).performClick()
        return next(list) as PTIRequestActivity
    }

    private fun chooseTeacher(form: Activity, position: Int) {
        // As the dropdown does when a row is picked; the animated form lets the spinner hand its row view on.
        form.findViewById<Spinner>(R.id.reqeust_pti_teacher_spinner).setSelection(position, true)
        // Lets the selection reach the form before Send is tapped.
        settle(form)
    }

    /**
     * Counts logged requests to the query-sending endpoint; comparing counts taken before and
     * after shows how many queries the form sent.
     */
    private fun sentQueries() = standInLog().count { "parent_add_comm" in it }

    @Test
    fun parentSeesTheQueriesNewestFirstAndOpensOneWithItsFiles() {
        val list = openList(parentDashboard())
        // The feed row must open the list screen itself, not some other screen.
        assertTrue(list is PTIListActivity)
        val shown = texts(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("To : Meera Iyer", answered, "REPLIED", "To : Arjun Nair", "Is there a science project this term?", "REPLY AWAITED")))
        // Newest first: the unanswered question must sit above the answered one.
        assertTrue(shown.indexOf("Is there a science project this term?") < shown.indexOf(answered))

        clickText(list, answered)
        val detail = next(list)
        val about = texts(detail)
        // The reply date is checked only by its prefix.
        assertTrue(about.toString(), about.containsAll(listOf("Meera Iyer", answered, "Yes, please come on Friday at 11 am.")) && about.any { it.startsWith("Replied on : ") })
        clickText(detail, "View your files")
        // Each files button passes its URLs to the next screen as the "attachments_key" extra.
        assertEquals("http://www.school-portal.example/uploads/pti/fractions-page.png", next(detail).intent.getStringExtra("attachments_key"))
        clickText(detail, "View reply files")
        assertEquals("http://www.school-portal.example/uploads/pti/meeting-slot.png", next(detail).intent.getStringExtra("attachments_key"))
    }

    @Test
    fun parentSendsAQueryWithPhotosThatThenShowsInTheList() {
        val dashboard = parentDashboard()
        val form = openForm(dashboard)
        // Spinner position 2 must be the teacher whom the new query's detail later names.
        chooseTeacher(form, 2)
        form.findViewById<EditText>(R.id.reqeust_pti_query_edittext).setText("Please share the science project topics.")
        // The attach tap starts a picker for result; the test answers it below instead of
        // launching one.
        clickText(form, "Tap to attach images")
        // File URIs are made absolute from the test's working directory; a second item is added as
        // a multi-select picker returns.
        val photos = ClipData.newRawUri("photos", Uri.fromFile(File("stubs/server/files/almanac/cover.png").absoluteFile))
        photos.addItem(ClipData.Item(Uri.fromFile(File("stubs/server/files/almanac/rules.png").absoluteFile)))
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().apply { clipData = photos })
        clickText(form, "Send Request")
        // Sending runs in the background, and the form finishes only once the school accepts it.
        waitUntil { form.isFinishing }

        val list = openList(dashboard)
        val shown = texts(list)
        // The new query's index must lie in 0 until the answered query's index, so a missing row
        // (-1) also fails.
        assertTrue(shown.toString(), shown.indexOf("Please share the science project topics.") in 0 until shown.indexOf(answered))
        clickText(list, "Please share the science project topics.")
        val detail = next(list)
        assertTrue(texts(detail).containsAll(listOf("Arjun Nair", "Not Replied yet.")))
        clickText(detail, "View your files")
        // The uploaded names come back as one comma-separated string, in pick order, each ending
        // in its file's own name after a dash.
        val files = next(detail).intent.getStringExtra("attachments_key")!!.split(",")
        assertEquals(files.toString(), 2, files.size)
        assertTrue(files.toString(), files[0].endsWith("-cover.png") && files[1].endsWith("-rules.png"))
    }

    @Test
    fun formWantsTeacherAndQueryAsksAboutMissingPhotosAndShowsARefusal() {
        val form = openForm(parentDashboard())
        // Count taken before any tap, so the checks below show how many queries the form sent.
        val before = sentQueries()
        clickText(form, "Send Request")
        // With no teacher picked, the form stops at the teacher prompt.
        assertTrue(texts(form).any { it.startsWith("Select Teacher") })
        chooseTeacher(form, 1)
        clickText(form, "Send Request")
        // With a teacher but no query, the form asks for one.
        assertTrue(texts(form).any { it.startsWith("Be specific enter your query in query box") })

        form.findViewById<EditText>(R.id.reqeust_pti_query_edittext).setText("When is the next unit test?")
        clickText(form, "Send Request")
        // A query with no photos makes the form ask; the negative button keeps the form open and
        // sends nothing.
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("No Image Found", shadowOf(ask).title)
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        settle(form)
        assertFalse(form.isFinishing)
        assertEquals(before, sentQueries())

        // A query of blanks passes the form but the school refuses it: the screen says so and stays.
        form.findViewById<EditText>(R.id.reqeust_pti_query_edittext).setText("   ")
        clickText(form, "Send Request")
        // The positive button sends without photos.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The school's refusal shows as a "FAILED" toast, and the form stays open.
        waitUntil { ShadowToast.getTextOfLatestToast() == "FAILED" }
        assertFalse(form.isFinishing)

        form.findViewById<EditText>(R.id.reqeust_pti_query_edittext).setText("When is the next unit test?")
        clickText(form, "Send Request")
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { form.isFinishing }
        // Two sends in all: the refused blank query and the accepted one; the declined dialog sent
        // none.
        assertEquals(before + 2, sentQueries())
    }

    @Test
    fun studentWithoutQueriesSeesNoneAndCannotAsk() {
        // A student with no queries: the list says so and hides the request button.
        val list = openList(signIn("rohan", "rohan123"))
        assertTrue(texts(list).toString(), "No queries yet" in texts(list))
        assertEquals(View.GONE, list.findViewById<View>(R.id.request_PTI_fab_button).visibility)
    }
}
