// Stand-in for Firebase Instance ID (not served by any registry): only the members this app calls.
package com.google.firebase.iid;

/** What FirebaseInstanceId.getInstanceId() yields: this app instance's push token. */
public final class InstanceIdResult {
    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
