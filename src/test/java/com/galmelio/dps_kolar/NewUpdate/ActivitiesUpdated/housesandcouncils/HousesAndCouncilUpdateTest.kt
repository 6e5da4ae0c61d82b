package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.housesandcouncils

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.clickText
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.signIn
import com.galmelio.dps_kolar.texts
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HousesAndCouncilUpdateTest {
    /** Signs [user] in and opens the Houses and Councils tile. */
    private fun open(user: String): Activity {
        val dashboard = signIn(user, user + "123")
        val feed = dashboard.findViewById<RecyclerView>(R.id.home_recycler_view)
        var i = 0
        while ("Houses and Councils" !in texts(dashboard) && i < feed.adapter!!.itemCount) feed.scrollToPosition(i++)
        clickText(dashboard, "Houses and Councils")
        val screen = next(dashboard)
        assertTrue(screen is HousesAndCouncilUpdate)
        return screen
    }

    private fun councils(screen: Activity): List<String> {
        screen.findViewById<BottomNavigationView>(R.id.houses_council_bottom_nav_new).selectedItemId = R.id.id_galaxy
        settle(screen)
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
        assertFalse("CLUB : Tagore House" in councils)
    }

    @Test
    fun studentInNoCouncilIsToldSo() {
        val councils = councils(open("rohan"))
        assertTrue(councils.toString(), "No council details found" in councils)
        assertFalse("Kabir Menon" in councils)
    }
}
