/*
 * Opens the Exam screen from a dashboard and reads the term spinner's rows through its adapter. It
 * selects a row the way a tap would, then takes the last URL loaded into the report WebView. The
 * student test checks the URL built from the student ID and the term ID, then fetches that page to
 * check the marks it holds. The parent test checks that the hint row loads nothing and that the
 * picked child's ID goes into the URL.
 */
package com.galmelio.dps_kolar.Activity.Exam

import android.app.Activity
import android.webkit.WebView
import android.widget.Spinner
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.oldDashboardOf
import com.galmelio.dps_kolar.signInOld
import com.galmelio.dps_kolar.tapOldTile
import com.galmelio.dps_kolar.texts
import com.galmelio.dps_kolar.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The home's Exam tile: the terms, and the picked term's report card of the student shown. */
@RunWith(RobolectricTestRunner::class)
class ExamActivityTest {
    private fun open(main: Activity): Activity {
        tapOldTile(main, "Exam")
        return next(main).also { assertTrue(it is ExamActivity) }
    }

    private fun terms(exam: Activity): List<String> {
        val spinner = exam.findViewById<Spinner>(R.id.exam_term_spinner)
        // Row 0 is the hint, so term N sits at row N. For example, picking row 2 gives termID=2.
        return (0 until spinner.count).map { spinner.adapter.getItem(it).toString() }
    }

    /** Picks row [row] of the spinner as a finger does, and gives the page the report view then loads. */
    private fun pick(exam: Activity, row: Int): String? {
        exam.findViewById<Spinner>(R.id.exam_term_spinner).setSelection(row)
        texts(exam)
        waitUntil { true }
        // lastLoadedUrl is null when nothing has been loaded into the WebView yet.
        return shadowOf(exam.findViewById<WebView>(R.id.exam_report_webView)).lastLoadedUrl
    }

    @Test
    fun studentPicksATermAndSeesItsReportCard() {
        val exam = open(signInOld("ananya", "ananya123"))
        assertEquals(listOf("Tap here to select Term", "Term 1", "Term 2"), terms(exam))
        val url = pick(exam, 2)
        assertEquals("https://www.campus-service.example/development/webservice/term_report_card?studentID=1001&termID=2", url)
        // readText fetches the page itself, so the check covers the report's content and not just
        // its address.
        assertTrue(URL(url).readText().contains("<td>Mathematics</td><td>100</td><td>88</td>"))
    }

    @Test
    fun theFirstRowLoadsNothingAndAParentSeesThePickedChildsCard() {
        val exam = open(oldDashboardOf("Rohan Rao"))
        // The hint row must leave the WebView with no page loaded at all.
        assertNull(pick(exam, 0))
        val url = pick(exam, 1)
        assertEquals("https://www.campus-service.example/development/webservice/term_report_card?studentID=1002&termID=1", url)
        assertTrue(URL(url).readText().contains("<td>EVS</td><td>50</td><td>39</td>"))
    }
}
