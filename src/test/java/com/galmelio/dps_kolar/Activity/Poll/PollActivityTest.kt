/*
 * Checks the old dashboard's polls: the list with each poll's voted status, answering a choice
 * poll, refusing an empty submit, and the value a scale poll sends. polls() signs in the student
 * account and opens the Poll tile. answers() picks that account's poll_answer calls out of
 * standInLog() by userID 1002, so counts are not mixed with other users' votes. status() reads the
 * text just after a question in the list, which is where that row's status sits.
 */
package com.galmelio.dps_kolar.Activity.Poll

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import com.galmelio.dps_kolar.R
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The older Java UI's polls: PollActivity with PollListFragment, and PollQuesFragment sending poll_answer. */
@RunWith(RobolectricTestRunner::class)
class PollActivityTest {
    /** rohan (whom no other test has answer polls) opens the Poll tile: PollActivity on its list. */
    private fun polls(): Activity {
        val main = signInOld("rohan", "rohan123")
        tapOldTile(main, "Poll")
        return next(main)
    }

    /** What the list says beside [question]. */
    private fun status(list: Activity, question: String) = texts(list).let { it[it.indexOf(question) + 1] }

    private fun open(polls: Activity, question: String) {
        clickText(polls, question)
        settle(polls)
    }

    /**
     * Matching on the userID keeps calls from other accounts, such as the parent in the last test,
     * out of these checks.
     */
    private fun answers() = standInLog().filter { it.startsWith("GET poll_answer") && "userID=1002" in it }

    /** The message the screen gave last: a snackbar on the screen, or a toast. */
    private fun said(polls: Activity, message: String) = message in texts(polls) || ShadowToast.getTextOfLatestToast() == message

    @Test
    fun studentAnswersAPollWhichThenShowsVotedWithTheAnswer() {
        val polls = polls()
        val question = "Which day suits the class picnic best?"
        // Before answering, the question shows "Not voted". A poll the list should leave out is
        // checked as absent.
        assertEquals("Not voted", status(polls, question))
        assertFalse(texts(polls).contains("Was the last parents' meeting useful?"))
        open(polls, question)
        clickText(polls, "Saturday")
        clickText(polls, "Submit")
        // Waits until the list is back with the question marked "Voted". It then requires exactly
        // one poll_answer call for poll 601, carrying the picked option.
        waitUntil { question in texts(polls) && status(polls, question) == "Voted" }
        assertTrue(answers().single { "pollID=601" in it }.contains("answer=Saturday"))

        open(polls, question)
        // Reopening an answered poll shows the earlier answer and hides the submit button, so the
        // poll cannot be sent again.
        assertTrue(texts(polls).toString(), texts(polls).contains("You have already voted\nYour answer: Saturday"))
        assertEquals(View.GONE, polls.findViewById<View>(R.id.poll_submit_btn).visibility)
    }

    @Test
    fun anUnansweredPollIsNotSentAndAScaleSendsThePickedValue() {
        val polls = polls()
        open(polls, "What should the library add this year?")
        // Submitting with no option picked must warn, and even after backing out to the list no
        // call for poll 602 may exist.
        clickText(polls, "Submit")
        assertTrue(said(polls, "Please select an option"))
        polls.onBackPressed()
        settle(polls)
        assertTrue(answers().none { "pollID=602" in it })

        open(polls, "How much did you enjoy Sports Week?")
        // The progress is set straight to 4, and the sent answer must be that same value.
        polls.findViewById<SeekBar>(R.id.poll_scale_seekBar).progress = 4
        clickText(polls, "Submit")
        waitUntil { answers().any { "pollID=604" in it } }
        assertTrue(answers().single { "pollID=604" in it }.contains("answer=4"))
    }

    @Test
    fun aScaleLeftAtItsStartSendsTheValueItShows() {
        // A parent session, userID 501, on a scale poll it has not touched.
        val main = oldDashboardOf("Rohan Rao") // suresh, parent 501
        tapOldTile(main, "Poll")
        val polls = next(main)
        open(polls, "How much did you enjoy Sports Week?")
        // The number the scale shows before any change is read back, and the sent answer must
        // equal it. An untouched scale therefore counts as an answer, not as "no option selected".
        val shown = polls.findViewById<TextView>(R.id.poll_seekbar_progress).text
        clickText(polls, "Submit")
        assertFalse(said(polls, "Please select an option"))
        waitUntil { standInLog().any { it.startsWith("GET poll_answer") && "pollID=604" in it && "userID=501" in it } }
        // last takes this user's most recent poll_answer call, in case earlier ones are in the
        // log.
        assertTrue(standInLog().last { it.startsWith("GET poll_answer") && "userID=501" in it }.contains("answer=$shown"))
    }
}
