package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for Play Billing's internal success event (the billing library is not served).
 */
public final class u1_2 {
    public final int call;

    public u1_2(int call) {
        this.call = call;
    }
}
