// Stand-in for Firebase Instance ID (not served by any registry): only the members this app calls.
// Firebase's cloud cannot be reached here, so the token is a random UUID-based string made once per
// process and kept for the process's lifetime (not across restarts, unlike the real one).
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/** Hands out this app instance's token. */
public final class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private final String token = "stand-in-" + UUID.randomUUID();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /** An already completed task holding the token. */
    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult(token));
    }
}
