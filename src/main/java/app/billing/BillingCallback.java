package app.billing;

import app.crypto.StringTable;
import strings.StringDecoder;

public final class BillingCallback {
    public static void logIfError(com.android.billingclient.api.a_2 result) {
        if (result.a != 0) {
            String m = StringDecoder.decode(
                    -167379363757717L,
                    StringTable.encodedTable
            );
            BillingManager.logger.warn(m);
        }
    }
}
