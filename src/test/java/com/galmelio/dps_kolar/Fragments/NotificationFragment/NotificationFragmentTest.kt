/*
 * Checks the old Notifications tab as a student. The rows must hold notice, practice work and
 * medical entries, each with its type label. A notice row opens the notice with a real date, and a
 * practice-work row starts HomeworkDetailActivity carrying the work's id. Last, the test takes the
 * network away and checks that the tab shows a toast and makes no new show_notification request.
 */
package com.galmelio.dps_kolar.Fragments.NotificationFragment

import android.net.ConnectivityManager
import com.galmelio.dps_kolar.Activity.HomeworkDetailActivity
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.allTexts
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.openTab
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.signInOld
import com.galmelio.dps_kolar.standInLog
import com.galmelio.dps_kolar.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The old UI's Notifications tab and where its rows lead. */
@RunWith(RobolectricTestRunner::class)
class NotificationFragmentTest {
    @Test
    fun aStudentsNotificationsOpenTheNoticeAndThePracticeWork() {
        val main = signInOld("ananya", "ananya123")
        openTab(main, R.id.main_bottom_nav, R.id.bottom_nav_assess)
        val shown = allTexts(main)
        assertTrue(shown.toString(), shown.containsAll(listOf("Annual Day on Saturday", "Notice Added", "Mathematics: Fractions worksheet",
            "Practicework Added", "Visited the medical room: mild fever, rested an hour", "Medical")))

        tap(main, "Library books due")
        settle(main)
        val notice = allTexts(main)
        assertTrue(notice.toString(), notice.contains("Return the books issued last month before the holidays."))
        // The added-on line must not contain the text null, so a notice shown without its date
        // fails here.
        assertTrue("the notice's date, not null", notice.any { it.startsWith("Added on : ") && !it.contains("null") })

        // Going to the home tab and back returns to the Notifications tab after the notice screen
        // was opened.
        openTab(main, R.id.main_bottom_nav, R.id.bottom_nav_home)
        openTab(main, R.id.main_bottom_nav, R.id.bottom_nav_assess)
        tap(main, "Mathematics: Fractions worksheet")
        val work = next(main)
        assertTrue(work is HomeworkDetailActivity)
        // The extra is read with getStringExtra, so the id must be put into the intent as a
        // String.
        assertEquals("701", work.intent.getStringExtra("homeworkID"))

        // offline, the tab says so and asks nothing
        val calls = standInLog().count { it.startsWith("GET show_notification") }
        // A null active network makes ConnectivityManager report no connection.
        shadowOf(main.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        openTab(main, R.id.main_bottom_nav, R.id.bottom_nav_mor)
        // Toasts are cleared just before opening the tab again, so the checked toast comes from
        // that visit.
        ShadowToast.reset()
        openTab(main, R.id.main_bottom_nav, R.id.bottom_nav_assess)
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast())
        assertEquals(calls, standInLog().count { it.startsWith("GET show_notification") })
    }
}
