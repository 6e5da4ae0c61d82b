/*
 * Handles the broadcast from the notification's "View" action and only logs the module data value
 * and title that MyFirebaseInstance put into the intent.
 */
package com.galmelio.dps_kolar.FirebaseClasses;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NotificationRecevier extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
         /*Extract the values from the intent*/
        String value = null;
        String value1 =null;
        value = intent.getStringExtra("notification_id");
        value1 = intent.getStringExtra("notification_type");
        Log.e("id is : "+value,"of Type : "+value1);

    }
}
