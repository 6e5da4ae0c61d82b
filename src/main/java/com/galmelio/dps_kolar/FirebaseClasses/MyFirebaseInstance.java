/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification and logs any new
 * registration token. Tapping the notification reopens MainActivity, and its "View" action
 * broadcasts the message's data to NotificationRecevier. On Android 8.0 and later the "Default"
 * channel is created before posting.
 */
package com.galmelio.dps_kolar.FirebaseClasses;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galmelio.dps_kolar.Activity.Dashboard.MainActivity;
import com.galmelio.dps_kolar.R;

public class MyFirebaseInstance extends FirebaseMessagingService{
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.e("MyFireBaseService","Token : "+s);
     }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.e("Message ","RemoteMessage"+remoteMessage.getNotification().toString());
        Intent intent = new Intent(this,MainActivity.class);
        // CLEAR_TOP finishes any activities above an existing MainActivity, so the tap returns to
        // it instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE is required for PendingIntents from Android 12 on, and ONE_SHOT lets this
        // tap intent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        Intent clickIntent = new Intent(this,NotificationRecevier.class);
        // These keys match the ones NotificationRecevier reads: the "moduledata" data value and
        // the notification title.
        clickIntent.putExtra("notification_id",remoteMessage.getData().get("moduledata"));
        clickIntent.putExtra("notification_type",remoteMessage.getNotification().getTitle());
        // Request code 0 with UPDATE_CURRENT reuses a single broadcast PendingIntent and
        // overwrites its extras with the latest message's values.
        PendingIntent clickPendingIntent = PendingIntent.getBroadcast(this,0,clickIntent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The later setAutoCancel(true) overrides the earlier false, so a tap dismisses the
        // notification; the "Default" channel id must match the channel created below.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,"Default")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(false)
                .setColor(Color.BLUE)
                .setContentTitle(remoteMessage.getNotification().getTitle())
                .addAction(R.mipmap.ic_launcher,"View",clickPendingIntent)
                .setContentText(remoteMessage.getNotification().getBody())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel ch = new NotificationChannel("Default", "Default channel",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(ch);
        }
        // The fixed id 0 makes each new message replace the notification already on screen.
        notificationManager.notify(0,notificationBuilder.build());

    }
}
