/*
 * Opens the Almanac row from the home feed and checks that it plays each almanac page as a timed
 * story. The progress view has one bar per page. After the main looper is idled past every page,
 * each bar is full and the screen is finishing.
 */
package com.galmelio.dps_kolar.NewUpdate.alumunac

import android.os.Looper
import android.widget.ImageView
import android.widget.ProgressBar
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.openFeedRow
import com.galmelio.dps_kolar.signIn
import com.galmelio.dps_kolar.texts
import com.galmelio.dps_kolar.waitUntil
import jp.shts.android.storiesprogressview.StoriesProgressView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AlumunacActivityTest {
    @Test
    fun playsEachAlmanacPageAsAStoryAndClosesAfterTheLast() {
        val dashboard = signIn("ananya", "ananya123")
        val almanac = openFeedRow(dashboard, "Almanac")
        assertTrue(almanac is AlumunacActivity)
        assertTrue("Almanacs" in texts(almanac))
        val stories = almanac.findViewById<StoriesProgressView>(R.id.stories)
        // One progress bar per page, so the almanac here has four pages.
        assertEquals(4, stories.childCount)
        // Left to play: 8 s a page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4 * 8 + 1))
        // A progress of 1000 is a full bar, so each page has played to its end.
        assertTrue((0 until 4).all { (stories.getChildAt(it) as ProgressBar).progress == 1000 })
        // The page image is set separately, so the check waits until one is shown.
        waitUntil { almanac.findViewById<ImageView>(R.id.image).drawable != null }
        assertTrue(almanac.isFinishing)
    }
}
