package f1;

import com.android.billingclient.api.a_2;
import com.google.android.gms.internal.play_billing.r1_2;
import com.google.android.gms.internal.play_billing.u1_2;

/**
 * Stand-in for Play Billing's internal event builder (the billing library is not served).
 */
public final class h_2 {
    private h_2() {
    }

    public static r1_2 b(int reason, int call, a_2 result) {
        return new r1_2(reason, call, result);
    }

    public static u1_2 c(int call) {
        return new u1_2(call);
    }
}
