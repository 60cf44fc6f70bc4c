/*
 * Handles acknowledgement outcomes. logIfError warns through BillingManager's logger with a
 * decoded message whenever the result's a is non-zero, and c supplies a one-element array holding
 * a new d_2.
 */
package app.billing;

import B1.h_2;
import B1.l_2;

import app.crypto.StringTable;
import strings.StringDecoder;

import v2.o_2;

import L1.d_2;

public final class BillingCallback implements l_2, o_2.a_2 {
    @Override
    public void b(Object rc) {
        ((v1.b_2) rc).getClass();
    }

    public static void logIfError(com.android.billingclient.api.a_2 result) {
        if (result.a != 0) {
            String message = StringDecoder.decode(
                    -167379363757717L,
                    StringTable.encodedTable
            );
            BillingManager.logger.warn(message);
        }
    }

    @Override
    public h_2[] c() {
        return new h_2[]{new d_2()};
    }
}
