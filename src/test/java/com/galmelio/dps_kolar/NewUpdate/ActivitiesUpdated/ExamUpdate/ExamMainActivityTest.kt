/*
 * Tests the exam screen's term spinner and the report screen it opens. The terms helper reads each
 * spinner item as an ExamTermsModel. The student picks a term and presses Go, and the report's
 * WebView loads the term card; switching the bottom navigation then loads the annual card into the
 * same WebView. Each URL is fetched to check one marks row, and a parent who presses Go without a
 * term gets a prompt and no new screen.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.ExamUpdate

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.Spinner
import com.galmelio.dps_kolar.NewUpdate.NewModels.ExamModel.ExamTermsModel
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.dashboardOf
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.openTile
import com.galmelio.dps_kolar.signIn
import com.galmelio.dps_kolar.texts
import com.galmelio.dps_kolar.waitUntil
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ExamMainActivityTest {
    private fun terms(exam: Activity): List<String> {
        val spinner = exam.findViewById<Spinner>(R.id.exam_term_spinner)
        // Position 0 is the prompt, and the real terms follow it.
        return (0 until spinner.count).map { (spinner.adapter.getItem(it) as ExamTermsModel).name }
    }

    @Test
    fun studentPicksTermAndSeesTermAndAnnualReportCards() {
        val dashboard = signIn("ananya", "ananya123")
        val exam = openTile(dashboard, "Exam")
        assertEquals(listOf("Tap to Select Term..", "Term 1", "Term 2"), terms(exam))
        // Position 2 is the second term, which is sent as termID=2 in the URL checked below.
        exam.findViewById<Spinner>(R.id.exam_term_spinner).setSelection(2)
        // A wait whose condition is already true, placed between the selection and the Go press.
        waitUntil { true }
        exam.findViewById<View>(R.id.exam_go_button).performClick()
        val report = next(exam)
        val web = report.findViewById<WebView>(R.id.term_wise_webview)
        val termUrl = shadowOf(web).lastLoadedUrl
        assertEquals("https://www.schoolportal.example/portal/webservice/term_report_card?studentID=1001&termID=2", termUrl)
        // Fetches the term card itself and checks one row of marks in the page.
        assertTrue(URL(termUrl).readText().contains("<td>Mathematics</td><td>100</td><td>88</td>"))
        report.findViewById<BottomNavigationView>(R.id.bottomnavigation_exam).selectedItemId = R.id.bottom_nav_annual_report
        assertTrue(texts(report).contains("Annual Report Card"))
        // The annual tab reuses the same WebView, so its last loaded URL changes from the term URL
        // to the annual one.
        val annualUrl = shadowOf(web).lastLoadedUrl
        assertEquals("https://www.schoolportal.example/portal/webservice/annual_report_card?studentID=1001", annualUrl)
        assertTrue(URL(annualUrl).readText().contains("<td>Mathematics</td><td>91</td><td>88</td>"))
    }

    @Test
    fun parentSeesTheTermsOfThePickedChildAndMustPickOneToGoOn() {
        val exam = openTile(dashboardOf("Rohan Rao"), "Exam")
        assertEquals(listOf("Tap to Select Term..", "Term 1"), terms(exam))
        // Go is pressed with the prompt still selected: a Select Term message must appear and no
        // activity may start.
        exam.findViewById<View>(R.id.exam_go_button).performClick()
        assertTrue(texts(exam).any { it.startsWith("Select Term") })
        assertNull(shadowOf(exam).nextStartedActivity)
    }
}
