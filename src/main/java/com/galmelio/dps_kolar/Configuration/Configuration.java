/*
 * Static helpers that write and read string preferences, and that ask the Helpers companion
 * whether the device is online.
 */
package com.galmelio.dps_kolar.Configuration;

import android.content.Context;
import android.content.SharedPreferences;

import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers;

public class Configuration {

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    public static void setSharedPrefrenceValue(Context context, String prefsName, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getSharedPrefrenceValue(Context context, String key) {
        // Reads only the file named by constant.PREFS_NAME, so a value written under another
        // prefsName is not found here; a missing key yields "", never null.
        String value = context.getSharedPreferences(constant.PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
        return value == null ? "" : value;
    }

    public static boolean isInternetConnection(Context context) {
        return Helpers.Companion.isInternetConnection(context);
    }
}
