package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the analytics service (Firebase Analytics, not served here): events go to the Android log.
 */
public final class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /** Logs an event (the service's logEvent). */
    public void a(String name, Bundle params) {
        // Only writes to the Android log; Firebase's logEvent queues the event for upload.
        Log.d("Analytics", name + " " + params);
    }
}
