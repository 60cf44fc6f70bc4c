package com.google.firebase.datatransport;

import components.ComponentSource;

/**
 * Stand-in for Firebase's data-transport registrar (Firebase is not served): there is no transport
 * here, so each factory makes none.
 */
public final class TransportRegistrar {
    private TransportRegistrar() {
    }

    public static Object a(ComponentSource source) {
        return null;
    }

    public static Object b(ComponentSource source) {
        return null;
    }

    public static Object c(ComponentSource source) {
        return null;
    }
}
