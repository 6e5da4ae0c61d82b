/*
 * Checks the new UI's push service. Each message posts a notification, and tapping it goes through
 * NotificationRecevierNew to the screen matching the message's title. push() feeds one message to
 * the service and returns the single notification shown. tap() checks the content intent's target,
 * sends it and returns the screen next() gives. The second test shows that a later message
 * replaces the earlier notification and that a title with no screen opens nothing.
 */
package com.galmelio.dps_kolar.FirebaseClasses.NewUpdateKot

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Notice.NoticeDetailUpdatedActivity
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.PracticeWorkActivity.PracticeworkDetail
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.signIn
import com.galmelio.dps_kolar.texts
import com.galmelio.dps_kolar.waitUntil
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirebaseInstaceClassTest {
    /**
     * lazy creates the service when push() first needs it, which in both tests is after sign-in.
     * JUnit builds a new instance for each test method, so each test gets its own service.
     */
    private val service by lazy { Robolectric.setupService(FirebaseInstaceClass::class.java) }
    /**
     * A getter, so the application is fetched on each use rather than when the test object is
     * built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Hands the service a push message as Firebase would, and gives the notification now shown. */
    private fun push(title: String, moduleId: String, body: String): Notification {
        service.onMessageReceived(RemoteMessage(mapOf("moduledata" to moduleId), RemoteMessage.Notification(title, body)))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications
        // Asserting a single notification after every push is how the second test proves a later
        // message replaces the earlier one instead of adding another.
        assertEquals(1, shown.size)
        assertNotNull("posted to a channel that exists", manager.getNotificationChannel(shown[0].channelId))
        return shown[0]
    }

    /** Taps [notification]: its intent goes to NotificationRecevierNew, which opens the screen named in it. */
    private fun tap(notification: Notification, from: Activity): Activity {
        assertEquals(NotificationRecevierNew::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
        notification.contentIntent.send()
        return next(from)
    }

    @Test
    fun noticeAndPracticeWorkMessagesOpenTheirScreens() {
        val dashboard = signIn("ananya", "ananya123")
        val notice = push("Notice Added", "901", "Annual Day on Saturday")
        assertEquals("Notice Added", notice.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Annual Day on Saturday", notice.extras.getString(Notification.EXTRA_TEXT))
        val noticeScreen = tap(notice, dashboard)
        assertTrue(noticeScreen is NoticeDetailUpdatedActivity)
        // The notice screen receives the module id under the key moduledata.
        assertEquals("901", noticeScreen.intent.getStringExtra("moduledata"))
        assertTrue(texts(noticeScreen).toString(), "Annual Day on Saturday" in texts(noticeScreen))

        // A Practicework title leads to PracticeworkDetail with 701 in moduledata.
        val work = tap(push("Practicework Added", "701", "Fractions worksheet"), dashboard)
        assertTrue(work is PracticeworkDetail)
        assertEquals("701", work.intent.getStringExtra("moduledata"))
        assertTrue(texts(work).toString(), "Fractions worksheet" in texts(work))
    }

    @Test
    fun aLaterMessageTakesOverTheNotificationAndAnUnknownOneOpensNothing() {
        val dashboard = signIn("ananya", "ananya123")
        // This notification is not tapped. The next push must take its place.
        push("Practicework Added", "701", "Fractions worksheet")
        val screen = tap(push("Notice Added", "904", "Winter uniform from Monday"), dashboard)
        assertTrue(screen is NoticeDetailUpdatedActivity)
        // The id is also read from notice_id, so the notice screen receives it under that key too.
        assertEquals("904", screen.intent.getStringExtra("notice_id"))

        // An Exam title has no screen of its own, so sending its intent must start nothing.
        push("Exam Added", "5", "Unit test on Monday").contentIntent.send()
        // The condition holds at once. The checks that follow look for a started activity on both
        // the application and the dashboard.
        waitUntil { true }
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(shadowOf(dashboard).nextStartedActivity)
    }
}
