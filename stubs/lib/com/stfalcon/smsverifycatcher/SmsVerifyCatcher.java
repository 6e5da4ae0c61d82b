// Stand-in for the SmsVerifyCatcher library (not served by any registry): only the members this app calls.
package com.stfalcon.smsverifycatcher;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Listens for incoming SMS between the activity's onStart and onStop, asking for the RECEIVE_SMS
 * permission first if needed, and passes each message's text to the listener.
 */
public class SmsVerifyCatcher {
    private static final int PERMISSION_REQUEST_CODE = 12;

    private final Activity activity;
    private final OnSmsCatchListener<String> listener;
    private BroadcastReceiver receiver;

    public SmsVerifyCatcher(Activity activity, OnSmsCatchListener<String> listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void onStart() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECEIVE_SMS)
                == PackageManager.PERMISSION_GRANTED) {
            register();
        } else {
            ActivityCompat.requestPermissions(activity,
                    new String[] {Manifest.permission.RECEIVE_SMS}, PERMISSION_REQUEST_CODE);
        }
    }

    public void onStop() {
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            register();
        }
    }

    private void register() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                SmsMessage[] parts = Telephony.Sms.Intents.getMessagesFromIntent(intent);
                if (parts == null) {
                    return;
                }
                StringBuilder text = new StringBuilder();
                for (SmsMessage part : parts) {
                    if (part != null) {
                        text.append(part.getMessageBody());
                    }
                }
                // This stub has no setPhoneNumberFilter or setFilter, unlike the library, so every
                // SMS that arrives reaches the listener unfiltered.
                listener.onSmsCatch(text.toString());
            }
        };
        ContextCompat.registerReceiver(activity, receiver,
                new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION), ContextCompat.RECEIVER_EXPORTED);
    }
}
