/*
 * Checks the Houses and Councils screen. Its first page lists the signed-in student's house with
 * its teacher and members, and the councils tab lists the council instead. open() signs in and
 * asserts the screen type. councils() switches the bottom navigation to the councils item before
 * reading texts, so it works on a screen returned by open().
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.housesandcouncils

import android.app.Activity
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.openFeedRow
import com.galmelio.dps_kolar.openTab
import com.galmelio.dps_kolar.signIn
import com.galmelio.dps_kolar.texts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HousesAndCouncilUpdateTest {
    /** Signs [user] in and opens the Houses and Councils tile. */
    private fun open(user: String): Activity {
        val screen = openFeedRow(signIn(user, user + "123"), "Houses and Councils")
        assertTrue(screen is HousesAndCouncilUpdate)
        return screen
    }

    /**
     * Switches to the councils tab and returns its texts. Any house texts must be read before this
     * call, because the tab replaces them.
     */
    private fun councils(screen: Activity): List<String> {
        openTab(screen, R.id.houses_council_bottom_nav_new, R.id.id_galaxy)
        return texts(screen)
    }

    @Test
    fun showsTheStudentsHouseAndCouncilWithTheirMembers() {
        val screen = open("ananya")
        val houses = texts(screen)
        assertTrue(houses.toString(), houses.containsAll(listOf("Houses", "CLUB : Tagore House", "Teacher : Meera Iyer",
            "Ananya Rao", "Role : House Captain", "Kabir Menon", "Role : Member")))
        val councils = councils(screen)
        assertTrue(councils.toString(), councils.containsAll(listOf("Councils", "COUNCIL : Eco Council", "Teacher : Arjun Nair",
            "Kabir Menon", "Role : Secretary", "Ananya Rao")))
        // The house heading must be gone once the councils tab shows, so the two pages do not
        // stack.
        assertFalse("CLUB : Tagore House" in councils)
    }

    @Test
    fun studentInNoCouncilIsToldSo() {
        // This account is in no council, so the empty message shows and no member of another
        // council appears.
        val councils = councils(open("rohan"))
        assertTrue(councils.toString(), "No council details found" in councils)
        assertFalse("Kabir Menon" in councils)
    }
}
