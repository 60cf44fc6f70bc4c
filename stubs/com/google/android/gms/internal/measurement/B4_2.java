package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

/** Stand-in for the analytics service's flag registry (Firebase measurement): v supplies the A4_2 flag holder. */
public final class B4_2 {
    public static final Supplier<Object> v = new Supplier<Object>() {
        private final A4_2 holder = new A4_2();

        @Override
        public Object get() {
            return holder;
        }
    };

    private B4_2() {
    }
}
