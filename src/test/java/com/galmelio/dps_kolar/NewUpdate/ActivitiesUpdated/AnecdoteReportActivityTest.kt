/*
 * Tests the anecdote report screen. The report dates come from a spinner, whose adapter views are
 * read back as text. Picking a date makes the screen's WebView load a report URL, which the test
 * then fetches to check the page. The student path, the parent path and a student with no dates
 * are all covered.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated

import android.app.Activity
import android.webkit.WebView
import android.widget.Spinner
import android.widget.TextView
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.dashboardOf
import com.galmelio.dps_kolar.day
import com.galmelio.dps_kolar.openTile
import com.galmelio.dps_kolar.signIn
import com.galmelio.dps_kolar.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class AnecdoteReportActivityTest {
    private fun open(dashboard: Activity) = openTile(dashboard, "Anecdote Report")

    private fun dates(report: Activity): List<String> {
        val spinner = report.findViewById<Spinner>(R.id.anecdote_spinner)
        // getView is called with a null convertView for each position, so every row is built
        // fresh. When dates exist, entry 0 is a prompt rather than a date.
        return (0 until spinner.count).map { (spinner.adapter.getView(it, null, spinner) as TextView).text.toString() }
    }

    /** Picks the date at [position] and gives the URL the report's WebView was asked to load. */
    private fun pick(report: Activity, position: Int): String {
        report.findViewById<Spinner>(R.id.anecdote_spinner).setSelection(position)
        val webView = report.findViewById<WebView>(R.id.anecdote_webView)
        // The WebView's load follows the selection, so the test waits until the shadow records a
        // URL before reading it.
        waitUntil { shadowOf(webView).lastLoadedUrl != null }
        return shadowOf(webView).lastLoadedUrl
    }

    @Test
    fun studentPicksADateAndSeesThatDaysReport() {
        val report = open(signIn("ananya", "ananya123"))
        // Position 0 is the prompt. The dates follow newest first, so day(-3) comes before
        // day(-10).
        assertEquals(listOf("Tap to select Date", day(-3), day(-10)), dates(report))
        val url = pick(report, 1)
        assertEquals("https://www.school-portal.example/webservice/parview_result?studentID=1001&rept_date=${day(-3)}", url)
        val page = URL(url).readText()
        // The page must hold the picked day's entry and must not hold text from the other date,
        // which shows the report is filtered by rept_date.
        assertTrue(page, page.contains("Led the relay team") && page.contains("Meera Iyer") && !page.contains("Read the poem"))
    }

    @Test
    fun parentSeesTheChildsDatesAndAStudentWithNoneSeesNoDates() {
        val report = open(dashboardOf("Rohan Rao"))
        assertEquals(listOf("Tap to select Date", day(-5)), dates(report))
        assertTrue(pick(report, 1).endsWith("studentID=1002&rept_date=${day(-5)}"))

        // A student with no reports gets an empty spinner, with a count of 0 and not even the
        // prompt row.
        assertEquals(emptyList<String>(), dates(open(signIn("kabir", "kabir123"))))
    }
}
