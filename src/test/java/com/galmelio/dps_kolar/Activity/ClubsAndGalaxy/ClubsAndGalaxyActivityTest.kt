/*
 * Reaches the screen from an old dashboard and reads every text on the club tab it opens with. It
 * then switches the bottom navigation to the galaxy tab and reads again. One test signs in as a
 * student who has both a club and a galaxy. The other uses a parent's child who has a club but no
 * galaxy, so that tab falls back to its empty message.
 */
package com.galmelio.dps_kolar.Activity.ClubsAndGalaxy

import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.allTexts
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.oldDashboardOf
import com.galmelio.dps_kolar.openTab
import com.galmelio.dps_kolar.signInOld
import com.galmelio.dps_kolar.tapOldTile
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home's Clubs and Galaxy card: the student's house (club) and council (galaxy), each with its teacher and members. */
@RunWith(RobolectricTestRunner::class)
class ClubsAndGalaxyActivityTest {
    @Test
    fun studentSeesTheirClubThenTheirGalaxy() {
        val main = signInOld("ananya", "ananya123")
        tapOldTile(main, "Houses and Councils")
        val clubs = next(main)
        assertTrue(clubs is ClubsAndGalaxyActivity)
        val club = allTexts(clubs)
        assertTrue(club.toString(), club.containsAll(listOf("Tagore House", "Meera Iyer", "Ananya Rao", "Role : House Captain", "Kabir Menon", "Role : Member")))
        // A student from another house must not appear, so the member list covers only this
        // student's own house.
        assertFalse(club.contains("Rohan Rao"))

        openTab(clubs, R.id.clubs_galaxy_bottom_nav, R.id.clubs_galaxy_nav_galaxy)
        val galaxy = allTexts(clubs)
        assertTrue(galaxy.toString(), galaxy.containsAll(listOf("Eco Council", "Arjun Nair", "Kabir Menon", "Role : Secretary")))
        // Switching tabs replaces the club content rather than adding the galaxy below it.
        assertFalse(galaxy.contains("Tagore House"))
    }

    @Test
    fun theParentsChildInNoCouncilGetsNoDetails() {
        val clubs = next(oldDashboardOf("Rohan Rao").also { tapOldTile(it, "Houses and Councils") })
        assertTrue(allTexts(clubs).toString(), allTexts(clubs).containsAll(listOf("Raman House", "Arjun Nair", "Rohan Rao")))
        openTab(clubs, R.id.clubs_galaxy_bottom_nav, R.id.clubs_galaxy_nav_galaxy)
        val galaxy = allTexts(clubs)
        assertTrue(galaxy.toString(), galaxy.contains("No details found"))
        // When the galaxy has no details, nothing from the club tab remains on screen.
        assertFalse(galaxy.contains("Raman House") || galaxy.contains("Rohan Rao"))
    }
}
