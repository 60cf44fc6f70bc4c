package f1;

import com.google.android.gms.internal.play_billing.r1_2;
import com.google.android.gms.internal.play_billing.s_2;
import com.google.android.gms.internal.play_billing.u1_2;

/**
 * Stand-in for Play Billing's internal event logger (the billing library is not served): writes the
 * events to the log.
 */
public final class j_2 implements i_2 {
    public void a(r1_2 failure) {
        s_2.d("BillingClient", "failure " + failure.reason + ", call " + failure.call + ", code " + failure.result.a);
    }

    public void b(u1_2 success) {
        s_2.d("BillingClient", "success, call " + success.call);
    }
}
