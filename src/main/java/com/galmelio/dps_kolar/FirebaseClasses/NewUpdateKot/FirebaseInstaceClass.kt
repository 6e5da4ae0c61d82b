/*
 * Receives push messages and turns each into a system notification whose tap opens the detail
 * screen for the message's module. onMessageReceived reads the notification title and the
 * "moduledata" value. It picks the notice or practice-work screen by exact title and stores a
 * PendingIntent in a shared field. showNotification then builds and posts the notification with
 * a broadcast to NotificationRecevierNew as its content intent, which opens that screen. New
 * tokens are only printed, and log lines go through showMessage.
 */
package com.galmelio.dps_kolar.FirebaseClasses.NewUpdateKot

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Notice.NoticeDetailUpdatedActivity
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.PracticeWorkActivity.PracticeworkDetail
import com.galmelio.dps_kolar.R
import org.jetbrains.anko.runOnUiThread

class FirebaseInstaceClass: FirebaseMessagingService() {
    /**
     * Simple class name, used by showMessage as the log tag.
     */
    private val TAG = FirebaseInstaceClass::class.java.simpleName
    /**
     * Given to the builder and used to create the channel on Android O and later.
     */
    private val CHANNEL_ID = "Default"
    /**
     * lateinit, assigned inside the two title branches of onMessageReceived.
     */
    private lateinit var pendingIntent: PendingIntent
    private lateinit var intent: Intent

    /**
     * The token is only printed to standard output, and only when it is non-null.
     */
    override fun onNewToken(p0: String?) {
        super.onNewToken(p0)
        if (  p0 != null){
            var notificationToken = "Token in FirebaseInstaceClass $p0"
            print(notificationToken)
        }
    }

    override fun onMessageReceived(message: RemoteMessage?) {
        super.onMessageReceived(message)
        if (message != null) {
            // The !! throws when the message has only a data payload and no notification block.
            val title = message.notification!!.title
            // Null when the key is absent; it is passed on as the extra unchanged.
            val moduleId = message.data["moduledata"]
            if (title != null){
                showMessage("Notification $title")
                showMessage("Notification Data = ${message.notification}")
                // The match is exact and case-sensitive; any other title builds no intent here.
                if (title == "Notice Added"){
                    runOnUiThread {
                        message.toIntent()
                        intent = Intent(this, NoticeDetailUpdatedActivity::class.java)
                        intent.putExtra("notice_id", moduleId)
                        // If the detail screen is already on the back stack, the screens above it
                        // are finished and it comes to the front.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        // With request code 0 and FLAG_UPDATE_CURRENT, a later notice reuses this
                        // PendingIntent and replaces its notice_id extra.
                        pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                    }
                }
                else if (title == "Practicework Added"){
                    val receiverIntent = Intent(this, NotificationRecevierNew::class.java)
                    receiverIntent.putExtra("notification_id", moduleId)
                    receiverIntent.putExtra("notification_type", message.notification!!.title)

                    runOnUiThread {
                        message.toIntent()
                        intent = Intent(this, PracticeworkDetail::class.java)
                        intent.putExtra("pw_id", moduleId)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    }



                }
            }
            // Runs for every non-null message, including ones whose title is null.
            showNotification(message)
        }
    }

    private fun showNotification(message: RemoteMessage) {
        val intent = Intent(this, NotificationRecevierNew::class.java)
        intent.putExtra("notification_id", message.data["moduledata"])
        intent.putExtra("notification_type", message.notification!!.title)
        val pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // The content intent is the broadcast above: NotificationRecevierNew opens the module's screen
        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(false)
            .setColor(Color.BLUE)
            .setContentTitle(message.notification!!.title)
            .setSound(defaultSound)
            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
            .setChannelId(CHANNEL_ID)
            .setContentText(message.notification!!.body)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        // Channels exist only on API 26 and later; creating one with an existing id leaves its
        // importance as it was.
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, "Default channel", NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }

        // A fixed id means each new notification replaces the one before it instead of stacking.
        val notificationId = 0
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    /**
     * Logs at error level under TAG.
     */
    private fun showMessage(message: String) {
        Log.e(TAG, message)
    }
}
