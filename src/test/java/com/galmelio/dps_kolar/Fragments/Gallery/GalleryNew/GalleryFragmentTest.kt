/*
 * Drives the old gallery from the Gallery tile: the folder grid, a folder's picture grid and the
 * full-screen dialog opened from a picture. openFolder taps a folder and returns the picture grid
 * it opens. pager searches a dialog's view tree for its ViewPager. One test taps the second
 * picture of a three-picture folder and expects the viewer to page over all three, starting on the
 * tapped one. The other opens three folders in turn, pressing back between them, and checks each
 * folder's count and the empty state.
 */
package com.galmelio.dps_kolar.Fragments.Gallery.GalleryNew

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.allTexts
import com.galmelio.dps_kolar.inRowOf
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.signInOld
import com.galmelio.dps_kolar.tapOldTile
import com.galmelio.dps_kolar.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The older Java UI's gallery: GalleryFragment's folders, GalleryImageFileFragment's pictures and the full-screen viewer. */
@RunWith(RobolectricTestRunner::class)
class GalleryFragmentTest {
    /** Taps the folder [name] on the folder grid and gives the pictures grid it opens. */
    private fun openFolder(main: Activity, name: String): RecyclerView {
        inRowOf(main, name, R.id.imageView14).performClick()
        settle(main)
        return main.findViewById(R.id.gallery_files_folder_recycler_view_id)
    }

    /**
     * Depth-first search: it returns the view itself if it is a ViewPager, otherwise the first
     * match among a ViewGroup's children, and null when neither holds.
     */
    private fun pager(view: View): ViewPager? = view as? ViewPager
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { pager(group.getChildAt(it)) } }

    @Test
    fun studentOpensAFolderAndAPictureFullScreen() {
        val main = signInOld("ananya", "ananya123")
        tapOldTile(main, "Gallery")
        settle(main)
        val folders = allTexts(main)
        assertTrue(folders.toString(), folders.containsAll(listOf("Annual Day", "Sports Week", "Independence Day")))
        // A folder not meant for this student must not be listed.
        assertFalse(folders.contains("Staff Picnic"))

        val pictures = openFolder(main, "Annual Day")
        texts(main)
        assertEquals(3, pictures.adapter!!.itemCount)
        // Position 1 is the second picture; findViewHolderForAdapterPosition gives null unless
        // that row is already laid out, hence the forced non-null.
        pictures.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.gallery_file_image_item).performClick()
        val viewer = ShadowDialog.getLatestDialog()
        assertTrue(viewer.isShowing)
        val pages = pager(viewer.window!!.decorView)!!
        assertEquals(3, pages.adapter!!.count)
        // The viewer starts on the tapped picture, so its current page must equal the adapter
        // position clicked, 1.
        assertEquals(1, pages.currentItem)
    }

    @Test
    fun eachFolderShowsItsOwnPicturesAndAnEmptyOneSaysSo() {
        val main = signInOld("ananya", "ananya123")
        tapOldTile(main, "Gallery")
        settle(main)
        assertEquals(3, openFolder(main, "Annual Day").adapter!!.itemCount)
        // Back returns to the folder grid, so each next folder is opened from there with its own
        // request.
        main.onBackPressed()
        settle(main)
        assertEquals(2, openFolder(main, "Sports Week").adapter!!.itemCount)
        main.onBackPressed()
        settle(main)
        val empty = openFolder(main, "Independence Day")
        // An empty folder leaves its grid INVISIBLE and shows the no-files text in its place.
        assertEquals(View.INVISIBLE, empty.visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.no_files_found_text_view_id).visibility)
    }
}
