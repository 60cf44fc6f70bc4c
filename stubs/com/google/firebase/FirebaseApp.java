package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for the Firebase app handle (not served here). No Firebase app is ever initialized in this build, so
 * getInstance() throws IllegalStateException as the real one does before initialization.
 */
public final class FirebaseApp {
    public Context applicationContext;

    private FirebaseApp() {
    }

    /**
     * Always throws, even after startup, unlike Firebase, which returns the default app once
     * initialized.
     */
    public static FirebaseApp getInstance() {
        throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
    }

    public void checkNotDeleted() {
    }
}
