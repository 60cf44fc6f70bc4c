package com.google.firebase.perf;

import app.components.QualifiedKey;

import inject.Container;

/**
 * Stand-in for Firebase Performance's component registrar (Firebase is not served): there is no
 * performance component here, so the factory makes none.
 */
public final class FirebasePerfRegistrar {
    private FirebasePerfRegistrar() {
    }

    public static Object b(QualifiedKey key, Container lookup) {
        return null;
    }
}
