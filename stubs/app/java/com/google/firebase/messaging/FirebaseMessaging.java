// STAND-IN for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging), whose token
// comes from Google Play services, which Robolectric doesn't have. Only the members the app calls;
// this class replaces the library's own in the build. As the real one: the device keeps one push
// token until it is deleted, then the next getToken() gives a new one. Here the token is made on
// the device (a random id) and lives as long as the process.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private String mToken;

    public static synchronized FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken() {
        if (mToken == null) {
            mToken = "fcm-" + UUID.randomUUID();
        }
        return Tasks.forResult(mToken);
    }

    public synchronized Task<Void> deleteToken() {
        mToken = null;
        return Tasks.forResult(null);
    }
}
