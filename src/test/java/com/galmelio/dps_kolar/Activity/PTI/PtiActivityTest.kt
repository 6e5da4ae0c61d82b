/*
 * Exercises the old dashboard's parent-teacher interaction screen from end to end: reading the
 * query list, opening a reply and its attachment, and sending a new query from the request tab.
 * pti() opens the screen from its dashboard tile. sent() filters standInLog() down to the
 * parent_add_comm calls, and tests compare its size before and after a submit to tell whether
 * anything went out. The request test follows a set order: message, teacher, file, then submit. It
 * idles the main looper between spinner changes.
 */
package com.galmelio.dps_kolar.Activity.PTI

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.clickText
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.oldDashboardOf
import com.galmelio.dps_kolar.openTab
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.signInOld
import com.galmelio.dps_kolar.standInLog
import com.galmelio.dps_kolar.tapOldTile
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
import java.time.Duration

/** The older Java UI's parent-teacher interaction: PtiActivity's list, a reply with its files, and the request form. */
@RunWith(RobolectricTestRunner::class)
class PtiActivityTest {
    /**
     * The query that already has a reply. It serves as the row to click and as a line the reply
     * screen must repeat.
     */
    private val answered = "Ananya finds the fractions homework hard. Could we meet?"

    private fun pti(main: Activity): Activity {
        tapOldTile(main, "Parent Teacher Interaction")
        return next(main)
    }

    /**
     * Comparing the size of this list before and after a submit separates a blocked submit from
     * one that reached the server.
     */
    private fun sent() = standInLog().filter { it.contains("parent_add_comm") }

    @Test
    fun parentReadsAReplyAndOpensTheAttachedPicture() {
        val pti = pti(oldDashboardOf("Ananya Rao"))
        val shown = texts(pti)
        assertTrue(shown.toString(), shown.containsAll(listOf("To : Meera Iyer", answered, "Replied", "To : Arjun Nair", "Is there a science project this term?", "Not Replied")))

        // settle lets the reply screen come up before its texts are read.
        clickText(pti, answered)
        settle(pti)
        val reply = texts(pti)
        // The reply date is not fixed, so only its "Replied on " prefix is checked.
        assertTrue(reply.toString(), reply.containsAll(listOf("Meera Iyer", answered, "Yes, please come on Friday at 11 am.")) && reply.any { it.startsWith("Replied on ") })
        clickText(pti, "Your attachments")
        settle(pti)
        val files = pti.findViewById<RecyclerView>(R.id.asses_attach_list)
        // The reply has exactly one file. Clicking its picture must start an activity whose data
        // is that file's URL.
        assertEquals(1, files.adapter!!.itemCount)
        files.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.homewrk_attach_pic).performClick()
        assertEquals("http://www.school-portal.example/uploads/pti/fractions-page.png", shadowOf(pti).nextStartedActivity.dataString)
    }

    @Test
    fun parentSendsAQueryWithAFileToThePickedTeacherAndSeesItListed() {
        val pti = pti(oldDashboardOf("Ananya Rao"))
        openTab(pti, R.id.pti_bottom_nav, R.id.bottom_nav_request_pti)
        val before = sent().size
        // With nothing filled in, submit must show the warning, either on screen or as a toast,
        // and leave the count of sent calls unchanged.
        clickText(pti, "Submit")
        assertTrue(texts(pti).contains("Please fill in the details") || ShadowToast.getTextOfLatestToast() == "Please fill in the details")
        assertEquals(before, sent().size)

        val teachers = pti.findViewById<Spinner>(R.id.pti_select_teacher)
        pti.findViewById<EditText>(R.id.pti_rqst_message).setText("Which chapters does the science test cover?")
        // a teacher picked and then put back to the placeholder is no teacher
        teachers.setSelection(2, true)
        // Reading the texts and idling the main looper after each setSelection lets the spinner's
        // selection callback run before the next change. Otherwise the reset to the placeholder
        // might not reach the screen before submit.
        texts(pti)
        shadowOf(Looper.getMainLooper()).idle()
        // Position 0 is the placeholder, so this submit must also send nothing.
        teachers.setSelection(0, true)
        texts(pti)
        shadowOf(Looper.getMainLooper()).idle()
        clickText(pti, "Submit")
        settle(pti)
        assertEquals(before, sent().size)
        // Position 2 is the teacher whose id, 302, the sent call must carry.
        teachers.setSelection(2, true)
        clickText(pti, "Attach files")
        // A file result is fed back to the request that the Attach files click started, the way a
        // picker app would return it.
        val picked = Intent().setData(Uri.fromFile(File("stubs/server/files/almanac/cover.png").absoluteFile))
        shadowOf(pti).receiveResult(shadowOf(pti).nextStartedActivityForResult.intent, Activity.RESULT_OK, picked)
        clickText(pti, "Submit")
        waitUntil { sent().size > before }
        val call = sent().last()
        // The call must name the teacher, the parent (501) and the child (1001), and must include
        // a file field.
        assertTrue(call, call.contains("teacherID=302") && call.contains("parentID=501") && call.contains("studentID=1001") && call.contains("file"))

        // the form hands back to the list half a second after the answer
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); pti.findViewById<View>(R.id.pti_list) != null && "Which chapters does the science test cover?" in texts(pti) }
        // The new query must sit above the older unanswered one. The text three places before it
        // must be its "To :" line naming the picked teacher, which ties the row to that teacher.
        val list = texts(pti)
        val at = list.indexOf("Which chapters does the science test cover?")
        assertTrue(list.toString(), at < list.indexOf("Is there a science project this term?") && list[at - 3] == "To : Arjun Nair")
    }

    @Test
    fun aStudentSeesTheQueriesAfterTheProfileLoadedButCannotAsk() {
        // A student session. The profile tab is opened first, so the queries are checked only
        // after the profile has loaded.
        val main = signInOld("ananya", "ananya123")
        openTab(main, R.id.main_bottom_nav, R.id.bottom_nav_profile)
        assertTrue(texts(main).contains("Ananya Rao"))
        openTab(main, R.id.main_bottom_nav, R.id.bottom_nav_home)
        val pti = pti(main)
        assertTrue(texts(pti).toString(), texts(pti).contains(answered))
        // Students get no bottom navigation, so there is no request tab for them.
        assertEquals(View.GONE, pti.findViewById<View>(R.id.pti_bottom_nav).visibility)
        clickText(pti, "Is there a science project this term?")
        // Opening an unanswered query shows no attachments section.
        assertFalse(texts(pti).contains("Your attachments"))
    }
}
