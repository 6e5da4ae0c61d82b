/*
 * Drives the old dashboard's Medical tile under Robolectric and checks what each bottom-navigation
 * tab of MedicalActivity shows, both for a signed-in student and for a parent's picked child.
 * open() taps the tile and asserts that the screen next() returns is a MedicalActivity. tab()
 * switches the bottom navigation and returns every text then on screen. chartOf() goes to the
 * charts tab and reads the last URL its WebView loaded, so the chart is checked by address and by
 * fetched page rather than by rendered text.
 */
package com.galmelio.dps_kolar.Activity.Medical

import android.app.Activity
import android.webkit.WebView
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.allTexts
import com.galmelio.dps_kolar.day
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.oldDashboardOf
import com.galmelio.dps_kolar.openTab
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.signInOld
import com.galmelio.dps_kolar.tap
import com.galmelio.dps_kolar.tapOldTile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The older Java UI's Medical tile: room visits (the first tab), this year's health check, the growth chart, advisory and vaccines. */
@RunWith(RobolectricTestRunner::class)
class MedicalActivityOldTest {
    /**
     * The also block keeps the return type Activity while failing the test at once if the tile
     * opened some other screen.
     */
    private fun open(main: Activity): Activity {
        tapOldTile(main, "Medical")
        return next(main).also { assertTrue(it is MedicalActivity) }
    }

    /**
     * The list is read after the switch, so it reflects the chosen tab. The visits tab is what
     * open() already shows, so tests read it without calling this.
     */
    private fun tab(medical: Activity, item: Int): List<String> {
        openTab(medical, R.id.medical_bottom_nav, item)
        return allTexts(medical)
    }

    private fun chartOf(medical: Activity): String {
        tab(medical, R.id.med_bottom_charts)
        // The chart is a web page, so the check is on the URL its Robolectric shadow says the
        // WebView was pointed at.
        return shadowOf(medical.findViewById<WebView>(R.id.medical_charts_web_view)).lastLoadedUrl
    }

    @Test
    fun studentSeesVisitsReportChartAdvisoryAndVaccines() {
        // Visits are the landing tab and are read right after opening. day(-4) and day(-20) give
        // the date strings expected for the two visits.
        val medical = open(signInOld("ananya", "ananya123"))
        val visits = allTexts(medical)
        assertTrue(visits.toString(), visits.containsAll(listOf("Visit date : ${day(-4)}", "Reason : Scraped knee at games",
            "Management : Wound cleaned and dressed", "Visit date : ${day(-20)}", "Observation : Mild fever, 99.5 F")))
        val report = tab(medical, R.id.med_bottom_report)
        assertTrue(report.toString(), report.containsAll(listOf("Height : 146 cm", "Weight : 35 kg", "Right ear : Wax", "BP : 104,68")))
        val chart = chartOf(medical)
        assertEquals("https://www.campus-service.example/development/webservice/medical_chart?studentID=1001", chart)
        // Fetches the chart URL and requires the page to list the same height and weight as the
        // report tab, 146 cm and 35 kg.
        assertTrue(URL(chart).readText().contains("<td>146 cm</td><td>35 kg</td>"))
        assertTrue(tab(medical, R.id.med_bottom_advisory).contains("Health advisory"))
        assertTrue(tab(medical, R.id.med_bottom_vaccine).contains("Vaccinations"))
    }

    @Test
    fun aParentSeesThePickedChildsRecords() {
        // A parent's dashboard with one child picked. The checks below prove the visits belong to
        // that child and not to a sibling whose visit mentions a headache.
        val medical = open(oldDashboardOf("Kabir Menon", "lakshmi"))
        val visits = allTexts(medical)
        assertTrue(visits.toString(), visits.contains("Reason : Stomach ache") && visits.none { it.contains("Headache") })
        // the report is the picked child's too, not asked for by the parent's own id
        val report = tab(medical, R.id.med_bottom_report)
        assertTrue(report.toString(), report.containsAll(listOf("Height : 143 cm", "Skin rash : Mild")))
        // The chart URL must carry the picked child's studentID, 1003, not the 1001 of the student
        // in the first test.
        assertTrue(chartOf(medical).endsWith("medical_chart?studentID=1003"))
    }

    @Test
    fun aChildWithoutAHealthCheckShowsNoneOfTheOtherChildsReport() {
        // Starts as the parent with one child picked and confirms that child's report. It then
        // switches child from the more tab, to prove the second report is not left over from the
        // first.
        val main = oldDashboardOf("Ananya Rao")
        val first = open(main)
        assertTrue(tab(first, R.id.med_bottom_report).contains("Height : 146 cm"))
        // Finishing the first Medical screen returns to the dashboard, where the child is
        // switched.
        first.finish()
        openTab(main, R.id.main_bottom_nav, R.id.bottom_nav_mor)
        tap(main, "Rohan Rao")
        settle(main)
        // A fresh Medical screen is opened for the second child. None of its report lines may
        // carry the first child's height or ear finding.
        val report = tab(open(main), R.id.med_bottom_report)
        assertTrue(report.toString(), report.none { it.contains("146 cm") || it.contains("Wax") })
    }
}
