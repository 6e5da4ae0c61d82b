/*
 * A student opens the News tile, sees two items, opens the first and taps its picture. The list
 * must show the first item's date as two days ago, in ISO form. The picture tap must start an
 * ACTION_VIEW intent for the image URL, and the test then requests that URL and expects HTTP 200,
 * so a dead image link fails the test.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.News

import android.content.Intent
import android.view.View
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.clickText
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.openTile
import com.galmelio.dps_kolar.signIn
import com.galmelio.dps_kolar.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class NewsListUpdatedActivityTest {
    @Test
    fun studentOpensANewsItemFromTheListAndItsPicture() {
        val news = openTile(signIn("ananya", "ananya123"), "News")
        // LocalDate.toString gives the yyyy-MM-dd form, which is how the list must show the date.
        assertTrue(texts(news).containsAll(listOf("Science fair winners", LocalDate.now().minusDays(2).toString(), "New library wing")))
        clickText(news, "Science fair winners")
        val item = next(news)
        // The body is HTML: shown as text, its paragraph ends in blank lines.
        assertTrue(texts(item).map { it.trim() }.containsAll(listOf("Science fair winners",
            "Our Class VI team won first prize at the district science fair with a model of a rain-water harvesting system.")))
        // The image view is tapped by ID, since it has no text to click.
        item.findViewById<View>(R.id.news_detail_new_image).performClick()
        // nextStartedActivity takes the intent the tap started without launching any viewer.
        val picture = shadowOf(item).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, picture.action)
        assertEquals("http://www.school-portal.example/uploads/news/science-fair.png", picture.dataString)
        assertEquals(200, (URL(picture.dataString).openConnection() as HttpURLConnection).responseCode)
    }
}
