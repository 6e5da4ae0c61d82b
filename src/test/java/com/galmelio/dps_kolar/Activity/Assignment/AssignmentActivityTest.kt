/*
 * Robolectric tests that run the screen from an old dashboard and read its texts after each tap.
 * Every step waits for the fragment it loads before asserting. The submit helper watches the log
 * that standInLog returns and picks out the POST the button sends. The first test follows a
 * parent's child through the flow: it submits with nothing picked, then feeds two files back as
 * the picker's result, submits again, and reopens the assignment once it is marked submitted. The
 * second test uses a student to show that closed and submitted assignments accept no files.
 */
package com.galmelio.dps_kolar.Activity.Assignment

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.allTexts
import com.galmelio.dps_kolar.clickText
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.oldDashboardOf
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.signInOld
import com.galmelio.dps_kolar.standInLog
import com.galmelio.dps_kolar.tapOldTile
import com.galmelio.dps_kolar.texts
import com.galmelio.dps_kolar.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.time.LocalDate

/** The older Java UI's Assignment tile: subjects, a subject's assignments, and submitting picked files for one. */
@RunWith(RobolectricTestRunner::class)
class AssignmentActivityTest {
    private fun open(main: Activity): Activity {
        tapOldTile(main, "Assignment")
        // The assertion makes a wrong screen fail right at the tap, not at some later lookup.
        return next(main).also { assertTrue(it is AssignmentActivity) }
    }

    /** Taps [text] on the screen and waits for the fragment it loads to be answered. */
    private fun go(screen: Activity, text: String): List<String> {
        clickText(screen, text)
        settle(screen)
        return allTexts(screen)
    }

    /** Row [row] of the assignment's detail list (3 = the files to submit). */
    private fun row(screen: Activity, row: Int): View {
        // findViewHolderForAdapterPosition returns null for a row that is not yet bound, and the
        // !! then fails the test.
        allTexts(screen)
        return screen.findViewById<RecyclerView>(R.id.submit_detail_lay).findViewHolderForAdapterPosition(row)!!.itemView
    }

    private fun submit(screen: Activity, student: String): String {
        // Noting the log size first means only entries added by this submit are searched, not
        // earlier POSTs in the same test.
        val before = standInLog().size
        screen.findViewById<View>(R.id.assign_submit).performClick()
        // The POST goes out after the click returns, so the test waits until one carrying this
        // student's ID appears.
        waitUntil { standInLog().drop(before).any { it.startsWith("POST add_student_homework_assign") && it.contains("studentID=$student") } }
        settle(screen)
        // first takes the earliest matching POST after the mark, which is this call's request
        // because each call makes a single submit.
        return standInLog().drop(before).first { it.startsWith("POST add_student_homework_assign") }
    }

    @Test
    fun parentPicksFilesSubmitsThemAndTheAssignmentShowsSubmitted() {
        val screen = open(oldDashboardOf("Rohan Rao"))
        // This child's subject list has EVS but not Mathematics, which the student in the other
        // test does see.
        assertTrue(texts(screen).toString(), texts(screen).contains("EVS") && !texts(screen).contains("Mathematics"))
        val list = go(screen, "EVS")
        // The last date is computed from today, so the assignment, due four days ahead, stays open
        // on whatever day the test runs.
        assertTrue(list.toString(), list.containsAll(listOf("Sources of water", "Last date : ${LocalDate.now().plusDays(4)}", "Remark : Draw three sources of water.")))
        val detail = go(screen, "Sources of water")
        assertTrue(detail.toString(), detail.containsAll(listOf("Not Submitted", "Draw three sources of water.", "Submit")))

        // submitting with nothing picked is refused; the button works again afterwards
        assertTrue(submit(screen, "1002").contains("assignmentID=804"))
        assertEquals("failed", ShadowToast.getTextOfLatestToast())

        // Row 3 is the files row. Tapping it starts an activity for a result whose intent wraps a
        // GET_CONTENT intent under EXTRA_INTENT, the shape a chooser takes.
        row(screen, 3).performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // Each URI points at a small file actually written to the cache directory, so there is
        // real content behind every picked page.
        val pages = listOf("well.png", "river.png").map { Uri.fromFile(File(screen.cacheDir, it).apply { writeBytes(byteArrayOf(1, 2, 3)) }) }
        // Two picks arrive as ClipData items rather than as the intent's single data URI.
        val picked = Intent().apply { clipData = ClipData.newRawUri("", pages[0]).apply { addItem(ClipData.Item(pages[1])) } }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, picked)
        assertEquals(2, row(screen, 3).findViewById<RecyclerView>(R.id.detail_list).adapter!!.itemCount)
        // With two files picked, the same submit now logs a POST that names both file parts.
        assertTrue(submit(screen, "1002").contains("files [file[], file[]#2]"))

        // a second later the screen goes back to the list; the assignment now opens as submitted
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        settle(screen)
        val again = go(screen, "Sources of water")
        assertTrue(again.toString(), again.contains("SUBMITTED") && !again.contains("Not Submitted"))
        // Once submitted, the submit button is gone, but the files row still lists the two files
        // that were sent.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.assign_submit).visibility)
        assertEquals(2, row(screen, 3).findViewById<RecyclerView>(R.id.detail_list).adapter!!.itemCount)
    }

    @Test
    fun aClosedOrSubmittedAssignmentTakesNoFiles() {
        // Signs in directly as a student, unlike the first test, which views a parent's child.
        val screen = open(signInOld("ananya", "ananya123"))
        go(screen, "Mathematics")
        val over = go(screen, "Shapes around us")
        // An assignment past its date shows the refusal text and no Submit button.
        assertTrue(over.toString(), over.contains("You are not eligible to submit this assignment") && !over.contains("Submit"))
        // Two Backs are needed: the first leaves the detail for the subject's list, the second
        // leaves the list for the subjects.
        screen.onBackPressed()
        settle(screen)
        screen.onBackPressed()
        settle(screen)
        go(screen, "Science")
        val done = go(screen, "Parts of a plant")
        assertTrue(done.toString(), done.contains("SUBMITTED"))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.assign_submit).visibility)
        row(screen, 3).performClick()
        // generateSequence drains every started activity until nextStartedActivity returns null,
        // so no chooser may appear among any of them.
        assertTrue(generateSequence { shadowOf(screen).nextStartedActivity }.none { it.action == Intent.ACTION_CHOOSER })
    }
}
