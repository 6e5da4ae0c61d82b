package com.galmelio.dps_kolar.Configuration;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galmelio.dps_kolar.Constant.constant;

public class Configuration {

    public static void setSharedPrefrenceValue(Context context, String prefsName, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getSharedPrefrenceValue(Context context, String key) {
        String value = context.getSharedPreferences(constant.PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
        return value == null ? "" : value;
    }

    @SuppressWarnings("deprecation")
    public static boolean isInternetConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
