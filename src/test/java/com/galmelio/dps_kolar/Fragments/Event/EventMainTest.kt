/*
 * Checks the old UI's event list as a student and as a parent, then opens one event. Rows are
 * compared by their first line only, since a list text may carry more after a newline. The student
 * sees the events meant for them and opens one by its list position to read its place, description
 * and attendance summary. The parent's list is filtered the other way: it holds an event the
 * student never sees and leaves out one the student does see.
 */
package com.galmelio.dps_kolar.Fragments.Event

import android.widget.ListView
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.allTexts
import com.galmelio.dps_kolar.oldDashboardOf
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.signInOld
import com.galmelio.dps_kolar.tapOldTile
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The old UI's events: the list a user may see and one event. */
@RunWith(RobolectricTestRunner::class)
class EventMainTest {
    /**
     * Keeps each text up to its first newline, so "Annual Sports Day\nSchool ground" compares as
     * "Annual Sports Day"; a text without a newline is kept whole.
     */
    private fun rows(texts: List<String>) = texts.map { it.substringBefore("\n") }

    @Test
    fun aStudentOpensTheEventsAndOneEvent() {
        val main = signInOld("ananya", "ananya123")
        tapOldTile(main, "Events")
        settle(main)
        val list = rows(allTexts(main))
        assertTrue(list.toString(), list.containsAll(listOf("Annual Sports Day", "Science Exhibition")))
        // This event appears in the parent's list, so the student's list is filtered by audience
        // and does not simply show every event.
        assertFalse(list.contains("Storytelling Week"))

        val events = main.findViewById<ListView>(R.id.event_list)
        // The adapter's items are strings, and the position is found by prefix so the click hits
        // that row whatever follows the title.
        val at = (0 until events.adapter.count).first { (events.adapter.getItem(it) as String).startsWith("Annual Sports Day") }
        // A null view is enough here, since performItemClick passes the position and id on to the
        // list's item click listener.
        events.performItemClick(null, at, at.toLong())
        settle(main)
        // Texts are trimmed because the event screen's texts may carry surrounding whitespace.
        val event = allTexts(main).map { it.trim() }
        assertTrue(event.toString(), event.containsAll(listOf("School ground",
            "Races, relays and a march past for every class. Parents are welcome.", "You are going. Going: 2, not going: 1")))
    }

    @Test
    fun aParentSeesTheEventsOpenToParentsOfTheirChildren() {
        val main = oldDashboardOf("Rohan Rao")
        tapOldTile(main, "Events")
        settle(main)
        val list = rows(allTexts(main))
        assertTrue(list.toString(), list.containsAll(listOf("Annual Sports Day", "Storytelling Week")))
        assertFalse("not open to parents", list.contains("Science Exhibition"))
    }
}
