/*
 * Tests the events list and the event detail screen. The student path checks the list entries, the
 * detail fields, and that the photo strip keeps its count after being bound again. The parent path
 * checks that the list holds only events open to parents, and that one of them opens its
 * description.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.EventAcitvity

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.clickText
import com.galmelio.dps_kolar.dashboardOf
import com.galmelio.dps_kolar.dayShown
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.openTile
import com.galmelio.dps_kolar.signIn
import com.galmelio.dps_kolar.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventListActivityTest {
    private fun open(dashboard: Activity) = openTile(dashboard, "Events")

    /**
     * Counts the photos through the header image recycler's adapter, so the count is independent
     * of what is laid out on screen.
     */
    private fun photos(detail: Activity) = detail.findViewById<RecyclerView>(R.id.event_header_image_recyclerView).adapter!!.itemCount

    @Test
    fun studentOpensAnEventWithItsPhotosAndMembers() {
        val list = open(signIn("ananya", "ananya123"))
        val shown = texts(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("Annual Sports Day", "Location : School ground",
            "Time : ${dayShown(5)} - ${dayShown(6)}", "Science Exhibition")))
        // Storytelling Week is absent for the student but listed for the parent below, so the list
        // is filtered by audience.
        assertFalse(shown.toString(), shown.contains("Storytelling Week"))

        clickText(list, "Annual Sports Day")
        val detail = next(list)
        val about = texts(detail)
        assertTrue(about.toString(), about.containsAll(listOf("Annual Sports Day", "${dayShown(5)} - ${dayShown(6)}", "08:30 AM to 01:00 PM",
            "School ground", "Total Students", "420", "Student Volunteers", "24", "Teacher Volunteers", "12",
            "Are Teachers Invited", "Are Parents Invited")))
        assertEquals(2, photos(detail))
        // Bound again (as when the strip scrolls back into view), it still holds each photo once.
        detail.findViewById<RecyclerView>(R.id.event_detail_recycler_view).adapter!!.notifyItemChanged(0)
        texts(detail)
        assertEquals(2, photos(detail))
    }

    @Test
    fun parentSeesOnlyEventsOpenToParentsForTheirChildren() {
        val list = open(dashboardOf("Rohan Rao"))
        val shown = texts(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("Annual Sports Day", "Storytelling Week")))
        // Science Exhibition shows for the student but not for the parent, the reverse of
        // Storytelling Week.
        assertFalse(shown.toString(), shown.contains("Science Exhibition"))
        clickText(list, "Storytelling Week")
        // startsWith is used because the description shown may run on past this sentence.
        assertTrue(texts(next(list)).any { it.startsWith("Class III B tells its favourite stories.") })
    }
}
