/*
 * Hands MyFirebaseInstance a push message the way Firebase delivers one and checks the
 * notification it posts: exactly one, on a channel that exists, with the message's title and body.
 * Its View action must target NotificationRecevier with the module id, and both its intents must
 * be immutable. Sending the content intent must open MainActivity showing the notice. The old
 * dashboard is signed in first, and next() reads the opened screen from it.
 */
package com.galmelio.dps_kolar.FirebaseClasses

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.galmelio.dps_kolar.Activity.Dashboard.MainActivity
import com.galmelio.dps_kolar.allTexts
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.signInOld
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The old UI's push service: a message handed to it as Firebase would becomes a notification that opens MainActivity. */
@RunWith(RobolectricTestRunner::class)
class MyFirebaseInstanceTest {
    @Test
    fun aMessageShowsANotificationThatOpensTheDashboard() {
        val home = signInOld("ananya", "ananya123")
        val service = Robolectric.setupService(MyFirebaseInstance::class.java)
        // moduledata carries the module id, 901 here. The action intent must pass it on as
        // notification_id.
        service.onMessageReceived(RemoteMessage(mapOf("moduledata" to "901"), RemoteMessage.Notification("Notice Added", "Annual Day on Saturday")))
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications
        // With exactly one notification there is no doubt which one the checks below read.
        assertEquals(1, shown.size)
        val notification = shown[0]
        assertNotNull("posted to a channel that exists", manager.getNotificationChannel(notification.channelId))
        assertEquals("Notice Added", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Annual Day on Saturday", notification.extras.getString(Notification.EXTRA_TEXT))
        // its View action hands the module id and type to NotificationRecevier
        val view = shadowOf(notification.actions[0].actionIntent).savedIntent
        assertEquals(NotificationRecevier::class.java.name, view.component!!.className)
        assertEquals("901", view.getStringExtra("notification_id"))
        // Android 12+ refuses PendingIntents that say neither mutable nor immutable
        assertTrue(shadowOf(notification.contentIntent).isImmutable && shadowOf(notification.actions[0].actionIntent).isImmutable)

        // Sending the content intent, as a tap would, must bring up the dashboard with the notice
        // text in it.
        notification.contentIntent.send()
        val main = next(home)
        assertTrue(main is MainActivity)
        assertTrue(allTexts(main).toString(), allTexts(main).contains("Annual Day on Saturday"))
    }
}
