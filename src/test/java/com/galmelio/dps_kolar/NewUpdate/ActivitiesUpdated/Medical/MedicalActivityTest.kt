/*
 * Checks the medical screen's five bottom tabs (visits, report, vaccines, chart and advisory) for
 * a student with records and for a child with none. Text tabs are read with allTexts after openTab
 * switches the bottom navigation. The chart tab is a WebView, so the test takes the last URL
 * Robolectric's shadow recorded and fetches that URL directly to check the page it serves.
 * Expected dates are built with dayShown as offsets from today.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Medical

import android.app.Activity
import android.webkit.WebView
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.allTexts
import com.galmelio.dps_kolar.dashboardOf
import com.galmelio.dps_kolar.dayShown
import com.galmelio.dps_kolar.openTab
import com.galmelio.dps_kolar.openTile
import com.galmelio.dps_kolar.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class MedicalActivityTest {
    /**
     * Switches the medical screen's bottom navigation to [item] and gives all texts read after the
     * switch.
     */
    private fun tab(medical: Activity, item: Int): List<String> {
        openTab(medical, R.id.medical_bottom_nav, item)
        return allTexts(medical)
    }

    @Test
    fun studentSeesVisitsReportVaccinesChartAndAdvisory() {
        val medical = openTile(signIn("ananya", "ananya123"), "Medical")
        val visits = allTexts(medical)
        assertTrue(visits.toString(), visits.containsAll(listOf("Room Visit", "Visit date : " + dayShown(-4), "Reason : Scraped knee at games",
            "Management : Wound cleaned and dressed", "Visit date : " + dayShown(-20), "Observation : Mild fever, 99.5 F")))
        // This year's check only (the one of last year is in the chart).
        val report = tab(medical, R.id.med_bottom_report)
        assertTrue(report.toString(), report.containsAll(listOf("Height : 146 cm", "Weight : 35 kg", "Right ear : Wax", "Left eye : 6/9", "BP : 68")))
        assertTrue(tab(medical, R.id.med_bottom_vaccine).containsAll(listOf("BCG", "Hepatitis B", "Typhoid")))
        tab(medical, R.id.med_bottom_charts)
        // Robolectric's WebView does not render pages, so the loaded URL is what the screen can be
        // checked by.
        val chart = shadowOf(medical.findViewById<WebView>(R.id.medical_charts_web_view)).lastLoadedUrl
        // The chart URL carries the signed-in student's ID as its studentID parameter.
        assertEquals("https://www.schoolportal.example/school/webservice/medical_chart?studentID=1001", chart)
        // Last year's check is read from the served page itself, as height, weight and a third
        // value in table cells.
        assertTrue(URL(chart).readText().contains("<td>139 cm</td><td>31 kg</td><td>16.0</td>"))
        val advisory = tab(medical, R.id.med_bottom_advisory)
        assertTrue(advisory.toString(), advisory.containsAll(listOf("Updated on : " + dayShown(-55),
            "Get the left eye tested for glasses; ear drops for the wax in the right ear.")))
    }

    @Test
    fun everyTabOpensForAChildWithNoMedicalRecords() {
        // A child with no medical records: each tab must open and show its empty state without
        // failing.
        val medical = openTile(dashboardOf("Rohan Rao"), "Medical")
        assertTrue(allTexts(medical).contains("No visits to the medical room"))
        // The report has no empty message to check, so only the absence of a Height line is
        // asserted.
        assertTrue(tab(medical, R.id.med_bottom_report).none { it.startsWith("Height") })
        assertTrue(tab(medical, R.id.med_bottom_vaccine).contains("No vaccination records"))
        assertTrue(tab(medical, R.id.med_bottom_advisory).contains("No Advisory Found"))
        tab(medical, R.id.med_bottom_charts)
        val chart = shadowOf(medical.findViewById<WebView>(R.id.medical_charts_web_view)).lastLoadedUrl
        // Even with no checks the chart page is loaded, and it must say that there are none.
        assertTrue(URL(chart).readText().contains("No health checks yet."))
    }
}
