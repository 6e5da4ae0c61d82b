/*
 * Tests the assignment screens, which run from the subject grid to a subject's list, to one
 * assignment, and then to its attachments or an image upload. The open helper clicks a text and
 * returns the activity started next. The tests therefore walk the screens in order and reuse a
 * still-open list or grid to reach another screen. Requests are checked through standInLog()
 * entries: a count taken before an action and compared after it shows whether anything was sent.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Assignment

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galmelio.dps_kolar.NewUpdate.AttachmentsActivity
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.clickText
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.openTile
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class AssignmentMainActivityTest {
    /**
     * The prefix joined to file names to build the expected attachments extra. That extra is a
     * comma-separated list of full URLs with no spaces.
     */
    private val files = "http://www.school-portal.example/uploads/assignments/"

    /** Signs [user] in and opens the Assignment tile: the subject grid. */
    private fun subjects(user: String) = openTile(signIn(user, user + "123"), "Assignment")

    /**
     * The click must start an activity, or next has nothing to return.
     */
    private fun open(from: Activity, text: String): Activity {
        clickText(from, text)
        return next(from)
    }

    @Test
    fun studentOpensASubjectsAssignmentAndItsAttachments() {
        val grid = subjects("ananya")
        val shown = texts(grid)
        // EVS must be absent, so the grid follows the student's data rather than a fixed list of
        // subjects.
        assertTrue(shown.toString(), shown.containsAll(listOf("Mathematics", "Science", "English")) && !shown.contains("EVS"))
        val list = open(grid, "Mathematics")
        // The open assignment's last date is today plus 5 days, in LocalDate's ISO form. The
        // closed one shows the over message instead of a tap prompt.
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("Fractions practice", "Last Date : ${LocalDate.now().plusDays(5)}",
            "Tap to view/submit assignment", "Shapes around us", "Submission date for this assignment is over")))
        val assignment = open(list, "Fractions practice")
        assertTrue(texts(assignment).toString(), texts(assignment).containsAll(listOf("Fractions practice", "Solve the ten sums and upload photos of your notebook.", "Eligible")))
        val attachments = open(assignment, "View assignment")
        assertTrue(attachments is AttachmentsActivity)
        // The order is checked too: the sheet comes before the picture, and the adapter holds one
        // row per URL, which gives 2.
        assertEquals("${files}fractions-sheet.pdf,${files}fraction-wall.png", attachments.intent.getStringExtra("attachments_key"))
        assertEquals(2, attachments.findViewById<RecyclerView>(R.id.attachments_recyclerView).adapter!!.itemCount)
    }

    @Test
    fun studentUploadsPickedImagesAndTheAssignmentShowsSubmitted() {
        val list = open(subjects("kabir"), "Mathematics")
        val assignment = open(list, "Fractions practice")
        assertTrue(texts(assignment).contains("Eligible"))
        clickText(assignment, "Tap to select images")
        val picker = shadowOf(assignment).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        // The decoded bytes are written into two files in the activity's cache dir, so the picker
        // result points at files that exist.
        val png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC", 0)
        val pages = listOf("page-1.png", "page-2.png").map { Uri.fromFile(File(assignment.cacheDir, it).apply { writeBytes(png) }) }
        // The two URIs travel in clipData, as a multi-select picker returns them, rather than in
        // the intent's data. newRawUri takes an empty label and the first URI, and the second is
        // added as a further item.
        val picked = Intent().apply { clipData = ClipData.newRawUri("", pages[0]).apply { addItem(ClipData.Item(pages[1])) } }
        // The result is delivered for the same intent the screen started, so the screen's result
        // handling runs as it would after a real pick.
        shadowOf(assignment).receiveResult(picker.intent, Activity.RESULT_OK, picked)
        assertEquals(2, assignment.findViewById<RecyclerView>(R.id.show_assingment_selected_images).adapter!!.itemCount)
        clickText(assignment, "Submit")
        waitUntil { texts(assignment).contains("SUBMITTED") }
        // The upload must name this student and carry two file parts, one for each picked image.
        assertTrue(standInLog().any { it.startsWith("POST add_student_homework_assign") && it.contains("studentID=1003") && it.contains("files [file[], file[]#2]") })
        assertEquals(View.GONE, assignment.findViewById<View>(R.id.ass_submit_button).visibility)
        // Reopening the assignment from the earlier list proves the SUBMITTED state outlives the
        // screen that sent it.
        assertTrue(texts(open(list, "Fractions practice")).contains("SUBMITTED"))
    }

    @Test
    fun onlyAnOpenUnsubmittedAssignmentTakesImagesAndAnEmptySubjectShowsNoList() {
        val grid = subjects("ananya")
        val list = open(grid, "Mathematics")
        // This count is taken before the overdue assignment opens. The equal count at the check
        // below shows that opening a closed assignment sends no submitted-list request.
        val checks = standInLog().count { it.contains("get_student_assignments_submitted_list") }
        val over = open(list, "Shapes around us")
        assertTrue(texts(over).contains("DATE OVER") && !texts(over).contains("Tap to select images"))
        assertEquals(View.GONE, over.findViewById<View>(R.id.ass_submit_button).visibility)
        assertEquals(checks, standInLog().count { it.contains("get_student_assignments_submitted_list") })
        val eligible = open(list, "Fractions practice")
        clickText(eligible, "Submit")
        // Submitting with no images only shows this toast. The log must then hold no upload
        // request for student 1001.
        assertEquals("Select images first", ShadowToast.getTextOfLatestToast())
        assertFalse(standInLog().any { it.contains("add_student_homework_assign") && it.contains("studentID=1001") })
        val submitted = open(open(grid, "Science"), "Parts of a plant")
        assertTrue(texts(submitted).contains("SUBMITTED") && !texts(submitted).contains("Tap to select images"))
        val empty = open(grid, "English")
        // A subject with no assignments hides the recycler (GONE) rather than showing an empty
        // list.
        assertEquals(View.GONE, empty.findViewById<View>(R.id.assignment_list_recyclerView).visibility)
    }
}
