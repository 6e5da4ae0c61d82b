/*
 * Checks the old UI's More tab. A student's tab offers About Us and Contact Us but no list of
 * children, and each screen is checked for the school's people and contact details. A parent's tab
 * also lists their own children, leaves out another family's child, and a tap on a child stores
 * that child's id and name. One test turns the screen while Contact Us loads and passes if nothing
 * is thrown.
 */
package com.galmelio.dps_kolar.Fragments.More

import com.galmelio.dps_kolar.Configuration.Configuration
import com.galmelio.dps_kolar.Constant.constant
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.allTexts
import com.galmelio.dps_kolar.oldDashboardOf
import com.galmelio.dps_kolar.openTab
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.signInOld
import com.galmelio.dps_kolar.tap
import com.galmelio.dps_kolar.turnWhileLoading
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The old UI's More tab: About Us and Contact Us from the school's details, and a parent's children. */
@RunWith(RobolectricTestRunner::class)
class MoreFragmentTest {
    @Test
    fun studentOpensAboutUsAndContactUsFromTheMoreTab() {
        val main = signInOld("ananya", "ananya123")
        openTab(main, R.id.main_bottom_nav, R.id.bottom_nav_mor)
        assertTrue(allTexts(main).containsAll(listOf("About Us", "Contact Us")))
        // The student's own name would show only in a parent's list of children, so its absence
        // shows the list is not there.
        assertFalse("a student gets no list of children", allTexts(main).contains("Ananya Rao"))

        tap(main, "About Us")
        settle(main)
        val about = allTexts(main)
        assertTrue(about.toString(), about.containsAll(listOf("Kavita Sen", "Principal", "9845000401", "principal@school.example",
            "Ramesh Gowda", "Chairman", "chairman@school.example")))

        // Back returns to the More tab, where Contact Us is tapped next.
        main.onBackPressed()
        settle(main)
        tap(main, "Contact Us")
        settle(main)
        val contact = allTexts(main)
        assertTrue(contact.toString(), contact.containsAll(listOf("Green Valley Public School", "Dr. Kavita Sen", "+91 8152 220011",
            "office@school.example", "12 Lake Road, Kolar 563101")))
    }

    @Test
    fun turningTheScreenWhileContactUsLoadsDoesNotCrash() {
        val main = signInOld("ananya", "ananya123")
        openTab(main, R.id.main_bottom_nav, R.id.bottom_nav_mor)
        // The tap runs inside turnWhileLoading, so the turn falls while Contact Us is still
        // loading.
        turnWhileLoading(main) { tap(main, "Contact Us") }
    }

    @Test
    fun aParentsMoreTabListsTheirChildrenAndATapSwitchesTheChild() {
        val main = oldDashboardOf("Rohan Rao")
        openTab(main, R.id.main_bottom_nav, R.id.bottom_nav_mor)
        val shown = allTexts(main)
        assertTrue(shown.toString(), shown.containsAll(listOf("Ananya Rao", "Rohan Rao", "About Us", "Contact Us")))
        // A child who is not this parent's must not be listed.
        assertFalse(shown.contains("Kabir Menon"))

        tap(main, "Ananya Rao")
        // No settle is called, so the id and name are already stored when tap returns.
        assertEquals("1001", Configuration.getSharedPrefrenceValue(main, constant.student_id))
        assertEquals("Ananya Rao", Configuration.getSharedPrefrenceValue(main, constant.student_name))
    }
}
