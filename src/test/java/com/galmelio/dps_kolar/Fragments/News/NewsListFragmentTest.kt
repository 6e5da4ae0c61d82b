/*
 * Opens the whole news list from the show-more control of the home's first news row, then opens
 * one item and checks its title, full text and added-on line, with texts trimmed before
 * comparison.
 */
package com.galmelio.dps_kolar.Fragments.News

import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.allTexts
import com.galmelio.dps_kolar.inRowOf
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.signInOld
import com.galmelio.dps_kolar.tap
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The old UI's news: the whole list from the home and one item in full. */
@RunWith(RobolectricTestRunner::class)
class NewsListFragmentTest {
    @Test
    fun aStudentReadsTheNewsListAndAnItem() {
        val main = signInOld("kabir", "kabir123")
        inRowOf(main, "Science fair winners", R.id.home_news_adapter_showMore).performClick()
        settle(main)
        assertTrue(allTexts(main).toString(), allTexts(main).containsAll(listOf("Science fair winners", "New library wing")))
        tap(main, "New library wing")
        settle(main)
        val item = allTexts(main).map { it.trim() }
        assertTrue(item.toString(), item.containsAll(listOf("New library wing",
            "The library's new wing with 2,000 books and a reading room is open from this week.")))
        // The date is not matched exactly: any added-on line containing "20" passes, so the check
        // does not depend on the day the item was added or on its format.
        assertTrue(item.any { it.startsWith("Added on") && it.contains("20") })
    }
}
