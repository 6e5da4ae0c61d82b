/*
 * Drives the old UI's Library screen through its bottom navigation tabs, starting on the
 * lost-books tab, and through its search form. search reaches the form either from the requests
 * tab or by going back from a results list. sheet taps a result and returns the bottom sheet
 * dialog with its texts, and request presses that sheet's request button. Returning from a search
 * to the requests tab takes two Backs in each test. The student test also opens a book's page grid
 * and follows one page into WebViewActivity. The parent test covers empty tabs, an empty search,
 * an unavailable book and a repeated request.
 */
package com.galmelio.dps_kolar.Activity.Library

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.galmelio.dps_kolar.Activity.WebViewActivity
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.allTexts
import com.galmelio.dps_kolar.clickText
import com.galmelio.dps_kolar.day
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.oldDashboardOf
import com.galmelio.dps_kolar.openTab
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.signInOld
import com.galmelio.dps_kolar.standInLog
import com.galmelio.dps_kolar.tallTexts
import com.galmelio.dps_kolar.tapOldTile
import com.galmelio.dps_kolar.texts
import com.galmelio.dps_kolar.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The older Java UI's Library tile: lost, issued and requested books, searching the catalogue, requesting and viewing a book. */
@RunWith(RobolectricTestRunner::class)
class LibraryActivityTest {
    /**
     * Prefix of the page image URLs that the grid passes to WebViewActivity.
     */
    private val pages = "http://www.school-portal.example/uploads/library/"

    private fun open(main: Activity): Activity {
        tapOldTile(main, "Library")
        return next(main).also { assertTrue(it is LibraryActivity) }
    }

    private fun tab(library: Activity, item: Int): List<String> {
        openTab(library, R.id.library_bottomNavigationView, item)
        return allTexts(library)
    }

    /** Goes back once, as the Back key does, and waits for the screen shown again. */
    private fun back(library: Activity) {
        library.onBackPressed()
        settle(library)
    }

    /** The search form (from the requests tab, "Request a book"; or back from the results), [book] typed, Search: what then shows. */
    private fun search(library: Activity, book: String): List<String> {
        // Views come and go with the fragments, so their ids show which screen is up. A visible
        // results list needs one Back to return to the form.
        if (library.findViewById<View>(R.id.search_book_list) != null) back(library)
        // No search button means the form is not open yet, so it is opened with the requests tab's
        // button.
        if (library.findViewById<View>(R.id.search_btn) == null) {
            library.findViewById<View>(R.id.request_book_btn).performClick()
            settle(library)
        }
        library.findViewById<EditText>(R.id.seacrh_name_txt).setText(book)
        library.findViewById<View>(R.id.search_btn).performClick()
        settle(library)
        return texts(library)
    }

    /** Taps the found book [title]: the bottom sheet that opens, with its texts. */
    private fun sheet(library: Activity, title: String): Pair<View, List<String>> {
        clickText(library, title)
        // Waiting until the latest dialog shows makes sure the sheet read below belongs to this
        // tap.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val view = ShadowDialog.getLatestDialog().window!!.decorView
        // The dialog has its own window, so its texts are gathered from its decor view and not
        // from the activity's.
        return view to tallTexts(view).map { it.text.toString() }
    }

    private fun request(library: Activity, title: String): List<String> {
        sheet(library, title).first.findViewById<View>(R.id.book_request_request_bookButton).performClick()
        settle(library)
        return texts(library)
    }

    @Test
    fun studentSeesTheirBooksRequestsOneAndViewsAnotherOnesPages() {
        val library = open(signInOld("ananya", "ananya123"))
        assertTrue(allTexts(library).toString(), allTexts(library).containsAll(listOf("Simple Science Experiments", "Lost on : ${day(-20)}",
            "Status : Fine pending", "Fine : Replace the book")))
        val issued = tab(library, R.id.library_bottom_issued)
        assertTrue(issued.toString(), issued.containsAll(listOf("The Jungle Book", "Due date : ${day(4)}", "Malgudi Days", "Returned on : ${day(-28)}")))
        assertTrue(tab(library, R.id.library_bottom_rqst).containsAll(listOf("Malgudi Days", "Requested on : ${day(-1)}")))

        // A lowercase "science" still finds the title, so the search does not depend on case.
        val found = search(library, "science")
        assertTrue(found.toString(), found.containsAll(listOf("Simple Science Experiments", "Author : Hans Jurgen Press")) && !found.contains("Malgudi Days"))
        assertTrue(sheet(library, "Simple Science Experiments").second.contains("This book is available"))
        assertTrue(request(library, "Simple Science Experiments").contains("Successfully Requested"))
        // The trailing space keeps other GETs whose names begin with "request" out of the match.
        // The last such call carries the student's ID, 1001.
        assertTrue(standInLog().last { it.startsWith("GET request ") }.contains("user_id=1001"))
        // Two Backs are needed to leave the search and reach the requests tab again.
        back(library)
        back(library)
        // The request just made now shows with today's date, next to the earlier one.
        assertTrue(allTexts(library).containsAll(listOf("Simple Science Experiments", "Requested on : ${day(0)}", "Malgudi Days")))

        search(library, "wings")
        sheet(library, "Wings of Fire").first.findViewById<View>(R.id.book_request_view_bookButton).performClick()
        val book = next(library)
        assertTrue(book is ViewLibraryBooksActivity)
        val grid = book.findViewById<RecyclerView>(R.id.view_books_recycler_view)
        // The book has four pages, giving four cells in the grid.
        assertEquals(4, grid.adapter!!.itemCount)
        allTexts(book)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.view_book_list_image_item).performClick()
        val page = shadowOf(book).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // Tapping the cell at position 1 opens the image with the -1 suffix, so cell position and
        // page number match.
        assertEquals("${pages}wings-of-fire-1.png", page.getStringExtra("url"))
    }

    @Test
    fun aParentsChildWithoutBooksUnavailableBooksAndRepeatedOrEmptyRequests() {
        val library = open(oldDashboardOf("Rohan Rao"))
        assertTrue(allTexts(library).contains("No lost books"))
        assertTrue(tab(library, R.id.library_bottom_issued).contains("No issued books"))
        assertTrue(tab(library, R.id.library_bottom_rqst).contains("No requested books"))

        // Counting search calls before the empty search shows that the refusal sends nothing.
        val searches = standInLog().count { it.contains("search_books") }
        assertTrue(search(library, "").contains("Please fill in the details"))
        assertEquals(searches, standInLog().count { it.contains("search_books") })
        // For "zzz" the texts still include the Search label.
        assertTrue(search(library, "zzz").contains("Search"))

        search(library, "panchatantra")
        val (view, shown) = sheet(library, "Panchatantra Stories")
        assertTrue(shown.contains("This book is not available right now"))
        // For an unavailable book the sheet hides its whole button row.
        assertEquals(View.GONE, view.findViewById<View>(R.id.request_book_bs_button_layout).visibility)
        // Without dismissing, this sheet would still be showing, and the next wait in sheet could
        // pass before the new dialog exists.
        ShadowDialog.getLatestDialog().dismiss()

        search(library, "malgudi")
        assertTrue(request(library, "Malgudi Days").contains("Successfully Requested"))
        assertTrue(request(library, "Malgudi Days").contains("Book Already Requested"))
        assertTrue(standInLog().last { it.startsWith("GET request ") }.contains("user_id=1002"))
        back(library)
        back(library)
        val requested = allTexts(library)
        assertTrue(requested.toString(), requested.contains("Malgudi Days") && !requested.contains("No requested books"))
    }
}
