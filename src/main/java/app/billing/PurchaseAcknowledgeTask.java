/*
 * Acknowledges one purchase through the manager's client. run reads the purchase token, then
 * checks in order for a ready client, a non-empty token and j, and only then calls e with an r_2
 * and an f1.s_2 built around the callback. Each failure reports its own number and is logged
 * through BillingCallback.logIfError.
 */
package app.billing;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;
import com.google.android.gms.internal.play_billing.r1_2;
import com.google.android.gms.internal.play_billing.s_2;

import f1.h_2;
import f1.i_2;
import f1.j_2;
import f1.r_2;

import org.json.JSONObject;

public final class PurchaseAcknowledgeTask implements Runnable {
    public final BillingCallback callback;
    public final BillingManager billing;
    public final Purchase purchase;

    public PurchaseAcknowledgeTask(BillingManager billing, Purchase purchase, BillingCallback callback) {
        this.billing = billing;
        this.purchase = purchase;
        this.callback = callback;
    }

    @Override
    public void run() {

        f1.b_2 client = billing.billingClient;

        JSONObject json = purchase.c;

        // Prefers the token field and falls back to purchaseToken; when both are absent optString
        // yields an empty string, which the isEmpty branch below catches.
        String token = json.optString("token", json.optString("purchaseToken"));
        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        } else {

            f1.a_2 params = new f1.a_2();
            params.a = token;

            BillingCallback bl = callback;
            r1_2 report;
            // A task run after a failed setup always lands here, because every failure path there
            // leaves a at 0.
            if (!(client.a == 2 && client.g != null && client.h != null)) {
                i_2 listener = client.f;
                a_2 aKnown = b_2.h;
                report = h_2.b(2, 3, aKnown);
                ((j_2) listener).a(report);
                a_2 failure = aKnown;

                bl.getClass();

                BillingCallback.logIfError(failure);
            } else if (TextUtils.isEmpty(params.a)) {
                s_2.e("BillingClient", "Please provide a valid purchase token.");
                i_2 listener = client.f;
                a_2 aKnown = b_2.e;
                report = h_2.b(26, 3, aKnown);
                ((j_2) listener).a(report);
                a_2 failure = aKnown;

                bl.getClass();

                BillingCallback.logIfError(failure);
            } else if (!client.j) {
                i_2 listener = client.f;
                a_2 aKnown = b_2.b;
                report = h_2.b(27, 3, aKnown);
                ((j_2) listener).a(report);
                a_2 failure = aKnown;

                bl.getClass();

                BillingCallback.logIfError(failure);
            } else {

                // The handler wraps the calling thread's Looper when one exists; otherwise
                // client.c is passed.
                Object future = client.e(
                        new r_2(client, params, bl),
                        new f1.s_2(client, bl),
                        Looper.myLooper() == null ? client.c : new Handler(Looper.myLooper())
                );
                // A null return from e counts as failure: b_2.f when a is neither 0 nor 3, b_2.h
                // when it is.
                if (future == null) {
                    a_2 failure;

                    if (client.a != 0 && client.a != 3) {
                        failure = b_2.f;
                    } else {
                        failure = b_2.h;
                    }

                    i_2 listener = client.f;
                    r1_2 report1 = h_2.b(25, 3, failure);
                    ((j_2) listener).a(report1);

                    a_2 failure1 = failure;

                    bl.getClass();
                    BillingCallback.logIfError(failure1);
                }
            }
        }
    }
}
