/*
 * Drives the library screens under Robolectric through the app's shared test helpers, going by
 * what each screen shows. A student opens the Library tile and checks the lost, issued and
 * requested tabs, then moves to the book search, filters by keyword and requests a book. The
 * controller from opened lets the test stop and restart the library as the system would, so the
 * requested list can be checked again once it reloads. A second test checks a parent's view, the
 * empty messages and a request for a book already requested.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.LibraryActivity

import android.app.Activity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.clickText
import com.galmelio.dps_kolar.dashboardOf
import com.galmelio.dps_kolar.day
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.openTab
import com.galmelio.dps_kolar.openTile
import com.galmelio.dps_kolar.opened
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.signIn
import com.galmelio.dps_kolar.tapTile
import com.galmelio.dps_kolar.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryMainActivityTest {
    /**
     * Taps the Library tile on [dashboard] and gives the screen it starts, for tests that never
     * drive its lifecycle.
     */
    private fun open(dashboard: Activity) = openTile(dashboard, "Library")

    /**
     * Switches the library's bottom navigation to [item], then reads the screen's texts.
     */
    private fun tab(library: Activity, item: Int): List<String> {
        openTab(library, R.id.library_bottomNavigationView, item)
        return texts(library)
    }

    /** Types [words] into the search field of the toolbar, as a user does after tapping its search icon. */
    private fun search(screen: Activity, words: String): List<String> {
        // The search item belongs to the toolbar's menu, and its SearchView is its action view.
        val item = screen.findViewById<Toolbar>(R.id.lib_book_search_toolbar).menu.findItem(R.id.quiz_action_search)
        item.expandActionView()
        settle(screen)
        (item.actionView as SearchView).setQuery(words, false)
        // The query is set with submit false, so the list must filter as the text changes; settle
        // lets that filtering finish before the texts are read.
        settle(screen)
        return texts(screen)
    }

    @Test
    fun studentSeesTheirBooksSearchesAndRequestsOne() {
        // Uses tapTile and opened, not open, to keep the controller that the test later pauses,
        // stops and restarts.
        val dashboard = signIn("ananya", "ananya123")
        tapTile(dashboard, "Library")
        val controller = opened(dashboard)
        val library = controller.get()
        val lost = texts(library)
        // day(n) is an offset from today, so day(-20) is twenty days ago, in the form the screen
        // prints.
        assertTrue(lost.toString(), lost.containsAll(listOf("Lost book", "Simple Science Experiments", "Lost on : ${day(-20)}",
            "Status : Fine pending", "Fine : Replace the book")))
        val issued = tab(library, R.id.library_bottom_issued)
        assertTrue(issued.toString(), issued.containsAll(listOf("Issued book", "The Jungle Book", "Due date : ${day(4)}",
            "Malgudi Days", "Returned on : ${day(-28)}")))
        val requested = tab(library, R.id.library_bottom_rqst)
        assertTrue(requested.toString(), requested.containsAll(listOf("Malgudi Days", "Requested on : ${day(-1)}")))
        // The book is not requested yet, so its later row can only come from the request made
        // below.
        assertFalse(requested.contains("Wings of Fire"))

        clickText(library, "Search books")
        val search = next(library)
        val all = texts(search)
        assertTrue(all.toString(), all.containsAll(listOf("Wings of Fire", "The Jungle Book", "Author : Rudyard Kipling", "Price : ₹ 199",
            "Book is not available", "Book is available")))
        // The lower-case "wings of" must still match the title, so the filter ignores case, and it
        // must drop the non-matching book.
        val found = search(search, "wings of")
        assertTrue(found.toString(), found.contains("Wings of Fire") && !found.contains("The Jungle Book"))
        clickText(search, "Wings of Fire")
        settle(search)
        assertTrue(texts(search).toString(), texts(search).any { it.startsWith("Book requested") })

        // Back to the library, which Android stopped while the search was in front
        controller.pause().stop()
        search.finish()
        // The new request must appear on return, dated today and beside the earlier request.
        controller.restart().resume()
        settle(library)
        val after = texts(library)
        assertTrue(after.toString(), after.containsAll(listOf("Wings of Fire", "Requested on : ${day(0)}", "Malgudi Days")))
        // Exactly one row for the book: reloading on restart must replace the list, not add to it.
        assertEquals(1, after.count { it == "Wings of Fire" })
    }

    @Test
    fun parentSeesTheChildsBooksAndOwnRequestsAndRefusalsSaySo() {
        // A parent's dashboard for the child: the child's lost book shows, but the requested tab
        // holds none.
        val library = open(dashboardOf("Ananya Rao"))
        assertTrue(texts(library).contains("Simple Science Experiments"))
        assertTrue(tab(library, R.id.library_bottom_rqst).contains("No requested books"))
        clickText(library, "Search books")
        val search = next(library)
        // The expected message has two spaces before "Keyword" and must match the screen exactly.
        assertTrue(search(search, "zzz").contains("No Book with zzz  Keyword was Found"))
        search(search, "malgudi")
        clickText(search, "Malgudi Days")
        settle(search)
        // The same book requested twice: the second tap must be refused as already requested.
        clickText(search, "Malgudi Days")
        settle(search)
        assertTrue(texts(search).toString(), texts(search).any { it.startsWith("Book already requested") })

        // A second student with no lost books and no requests, for the empty messages of both
        // tabs.
        val kabir = open(signIn("kabir", "kabir123"))
        assertTrue(texts(kabir).contains("No lost books"))
        assertTrue(tab(kabir, R.id.library_bottom_rqst).contains("No requested books"))
    }
}
