package com.google.firebase.datatransport;

import inject.Container;

/**
 * Stand-in for Firebase's data-transport registrar (Firebase is not served): there is no transport
 * here, so each factory makes none.
 */
public final class TransportRegistrar {
    private TransportRegistrar() {
    }

    /**
     * Each factory returns null; Firebase's registrar builds a TransportFactory here.
     */
    public static Object a(Container source) {
        return null;
    }

    public static Object b(Container source) {
        return null;
    }

    public static Object c(Container source) {
        return null;
    }
}
