/*
 * Checks the poll list and the four kinds of poll screen: option, open text, yes/no voting and a
 * scale bar. The helper answer opens a poll, stops the list as the system does while the poll
 * covers it, submits, then restarts the list and expects that poll to read "Voted". Sent answers
 * are found in standInLog as poll_answer requests carrying the user's ID. The second test covers a
 * read-only answered poll, a Go with no option chosen, and the same poll answered from two
 * screens, where only the first is taken.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Poll

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.clickText
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.opened
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.signIn
import com.galmelio.dps_kolar.standInLog
import com.galmelio.dps_kolar.tapTile
import com.galmelio.dps_kolar.texts
import com.galmelio.dps_kolar.waitUntil
import com.xw.repo.BubbleSeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PollListActivityTest {
    /** Signs [user] in and opens the Poll tile (by its card, which holds the listener); gives the list's controller. */
    private fun polls(user: String): ActivityController<Activity> {
        val dashboard = signIn(user, user + "123")
        tapTile(dashboard, "Poll")
        // Keeps the list's controller so answer can pause, stop and restart it.
        return opened(dashboard)
    }

    /** What the list says beside [question]: "Voted" or "Not voted". */
    private fun status(list: Activity, question: String) = texts(list).let { it[it.indexOf(question) + 1] }

    /** Opens [question], gives its answer through [choose] and Go, then comes back to the list as Android does. */
    private fun answer(list: ActivityController<Activity>, question: String, go: Int, choose: (Activity) -> Unit) {
        clickText(list.get(), question)
        val poll = next(list.get())
        // Stops the list while the poll is in front, so the restart at the end is what brings the
        // new status.
        list.pause().stop()
        choose(poll)
        texts(poll)
        poll.findViewById<View>(go).performClick()
        // The poll finishes only after the school accepts the answer; the toast text confirms it.
        waitUntil { poll.isFinishing }
        assertEquals("Your answer was submitted", ShadowToast.getTextOfLatestToast())
        list.restart().resume()
        settle(list.get())
        assertEquals(question, "Voted", status(list.get(), question))
    }

    @Test
    fun studentAnswersEachKindOfPollAndEachThenShowsVoted() {
        val list = polls("ananya")
        // Statuses before any answer: one poll answered already, another not.
        assertEquals("Voted", status(list.get(), "Which house will win the relay?"))
        assertEquals("Not voted", status(list.get(), "Which day suits the class picnic best?"))
        answer(list, "Which day suits the class picnic best?", R.id.poll_option_go_button) { clickText(it, "Saturday") }
        answer(list, "What should the library add this year?", R.id.poll_open_go_button) {
            it.findViewById<EditText>(R.id.poll_open_editText).setText("Books on space & robots")
        }
        answer(list, "Should the school start a chess club?", R.id.poll_voting_go_button) { clickText(it, "Yes") }
        // Sets the scale bar to 4, which must be sent as answer=4.
        answer(list, "How much did you enjoy Sports Week?", R.id.poll_scale_go_button) { it.findViewById<BubbleSeekBar>(R.id.bubbleBar).setProgress(4f) }
        // Only poll_answer requests for this student's userID count; each of the four answers must
        // appear in one of them.
        val sent = standInLog().filter { it.startsWith("GET poll_answer") && it.contains("userID=1001") }
        // The open answer must reach the log with its '&' as typed.
        assertTrue(sent.toString(), listOf("answer=Saturday", "answer=Books on space & robots", "answer=Yes", "answer=4").all { a -> sent.any { it.contains(a) } })
    }

    @Test
    fun answeredPollIsReadOnlyAnEmptyAnswerIsNotSentAndARefusedOneKeepsTheScreen() {
        val list = polls("kabir")
        clickText(list.get(), "What should the library add this year?")
        val answered = next(list.get())
        assertTrue(texts(answered).contains("Submitted answer : More comics"))
        // A poll answered already shows the earlier answer, with its field disabled and its Go
        // button invisible.
        assertFalse(answered.findViewById<EditText>(R.id.poll_open_editText).isEnabled)
        assertEquals(View.INVISIBLE, answered.findViewById<View>(R.id.poll_open_go_button).visibility)
        clickText(list.get(), "Which day suits the class picnic best?")
        val option = next(list.get())
        // Go with no option chosen must prompt for one and send nothing for this user.
        option.findViewById<View>(R.id.poll_option_go_button).performClick()
        assertTrue(texts(option).any { it.startsWith("Please select one option") })
        assertFalse(standInLog().any { it.startsWith("GET poll_answer") && it.contains("userID=1003") })
        // The same yes/no poll is opened twice, giving two screens that both answer No.
        val first = "Should the school start a chess club?".let { clickText(list.get(), it); next(list.get()) }
        val second = "Should the school start a chess club?".let { clickText(list.get(), it); next(list.get()) }
        for (screen in listOf(first, second)) {
            clickText(screen, "No")
            texts(screen)
            screen.findViewById<View>(R.id.poll_voting_go_button).performClick()
        }
        // Both outcomes are awaited together: the first screen is accepted and finishes, the
        // second is refused with "Not Submitted".
        waitUntil { first.isFinishing && texts(second).any { it.startsWith("Not Submitted") } }
        // A refused answer keeps its screen open.
        assertFalse(second.isFinishing)
    }
}
