/*
 * Tests the gallery folder list, a folder's file grid and the full-screen viewer. The first test
 * opens a folder, waits for a picture to load, taps it and checks that the pager starts at the
 * tapped image. It then reopens the folder list to reach an empty folder. The second test builds
 * the folder screen directly after signing in.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Gallery

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.clickText
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.openTile
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.signIn
import com.galmelio.dps_kolar.texts
import com.galmelio.dps_kolar.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GalleryNewFolderActivityTest {
    private fun folder(folders: Activity, name: String): Activity {
        clickText(folders, name)
        return next(folders)
    }

    @Test
    fun studentOpensAFolderAndViewsAPictureFullScreenAndAnEmptyFolderSaysSo() {
        val folders = openTile(signIn("ananya", "ananya123"), "Gallery")
        val shown = texts(folders)
        assertTrue(shown.toString(), shown.containsAll(listOf("Gallery", "Annual Day", "Sports Week", "Independence Day")))
        // A folder for another audience must not be listed.
        assertFalse(shown.toString(), shown.contains("Staff Picnic"))
        val files = folder(folders, "Annual Day")
        assertTrue(texts(files).contains("Annual Day"))
        val grid = files.findViewById<RecyclerView>(R.id.gallery_file_recyclerView)
        // Annual Day holds three pictures, which the pager below must also hold.
        assertEquals(3, grid.adapter!!.itemCount)
        // The view holder at position 1 must already be laid out; otherwise !! throws.
        val picture = grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ImageView>(R.id.gallery_file_image_item_new)
        // Picasso hands its pictures over in batches, 200 ms apart on the test's clock.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); picture.drawable != null }
        picture.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The viewer is the first child of the dialog's content view; the cast fails if another
        // view is there.
        val pager = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewPager
        assertEquals(3, pager.adapter!!.count)
        // The pager opens at the tapped position, 1 of 3, rather than at the first picture.
        assertEquals(1, pager.currentItem)

        // Reuses the still-open folder list to open a folder with no pictures.
        assertTrue(texts(folder(folders, "Independence Day")).contains("No images found"))
    }

    @Test
    fun theFolderScreenWithItsOwnToolbarListsTheFoldersToo() {
        signIn("ananya", "ananya123")
        // Built directly, not through a tile, so it depends on the signIn just above.
        val folders = Robolectric.buildActivity(GalleryFolderActivity::class.java).setup().get()
        settle(folders)
        assertTrue(texts(folders).toString(), texts(folders).containsAll(listOf("Annual Day", "Sports Week", "Independence Day")))
    }
}
