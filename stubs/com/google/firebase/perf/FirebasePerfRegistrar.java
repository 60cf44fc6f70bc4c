package com.google.firebase.perf;

import app.components.ComponentLookup;
import app.components.QualifiedKey;

/**
 * Stand-in for Firebase Performance's component registrar (Firebase is not served): there is no
 * performance component here, so the factory makes none.
 */
public final class FirebasePerfRegistrar {
    private FirebasePerfRegistrar() {
    }

    public static Object b(QualifiedKey key, ComponentLookup lookup) {
        return null;
    }
}
