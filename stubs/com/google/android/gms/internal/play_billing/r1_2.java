package com.google.android.gms.internal.play_billing;

import com.android.billingclient.api.a_2;

/**
 * Stand-in for Play Billing's internal failure event (the billing library is not served).
 */
public final class r1_2 {
    public final int reason;
    public final int call;
    public final a_2 result;

    public r1_2(int reason, int call, a_2 result) {
        this.reason = reason;
        this.call = call;
        this.result = result;
    }
}
