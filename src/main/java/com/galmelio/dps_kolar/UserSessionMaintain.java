/*
 * Keeps the login user name, notification count, update flag and announcement URL in a private
 * SharedPreferences file. Each getter rereads its key and caches it in the matching field. Each
 * setter updates the field, then writes the key with apply, so every instance built on the same
 * context sees the same values.
 */
package com.galmelio.dps_kolar;

import android.content.Context;
import android.content.SharedPreferences;

import com.galmelio.dps_kolar.Constant.constant;

public class UserSessionMaintain {
    Context context;
    SharedPreferences sharedPreferences;
    private String loginusername;
    int notifictionCount;
    Boolean update_avail;
    String AnnounceUrl;

    public UserSessionMaintain(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(constant.SESSION_PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getAnnounceUrl() {
        AnnounceUrl=sharedPreferences.getString(constant.SESSION_ANNOUNCE,null);
        return AnnounceUrl;
    }

    public void setAnnounceUrl(String announceUrl) {
        AnnounceUrl = announceUrl;
        sharedPreferences.edit().putString(constant.SESSION_ANNOUNCE,AnnounceUrl).apply();
    }

    public int getNotifictionCount() {
        notifictionCount=sharedPreferences.getInt(constant.SESSION_NOTIF_COUNT,0);
        return notifictionCount;
    }

    public void setNotifictionCount(int notifictionCount) {
        this.notifictionCount = notifictionCount;
        sharedPreferences.edit().putInt(constant.SESSION_NOTIF_COUNT,notifictionCount).apply();
    }

    /**
     * The Boolean is unboxed for putBoolean, so the argument must be non-null.
     */
    public void setUpdate_avail(Boolean update_avail) {
        this.update_avail = update_avail;
        sharedPreferences.edit().putBoolean(constant.SESSION_UPDATE,update_avail).apply();
    }

    public Boolean getUpdate_avail() {
        // Returns false when the key was never written or after removesession.
        update_avail= sharedPreferences.getBoolean(constant.SESSION_UPDATE,false);
        return update_avail;
    }

    /**
     * Clears every key in this preferences file, so the getters fall back to their defaults: null,
     * 0 and false.
     */
    public void removesession() {
        sharedPreferences.edit().clear().apply();
    }
    public String getLoginusername() {
        loginusername=sharedPreferences.getString(constant.SESSION_USERNAME,null);
        return loginusername;
    }

    public void setLoginusername(String loginusername) {
        this.loginusername = loginusername;
        sharedPreferences.edit().putString(constant.SESSION_USERNAME,loginusername).apply();
    }


}
