/*
 * Keeps a qualifying purchase from the billing layer in SharedPreferences as two strings, and
 * rebuilds a Purchase from them on request. Building an instance registers it as the
 * BillingManager's purchase listener, with the assignment made while holding billingManager.lock.
 */
package app.license;

import android.content.SharedPreferences;

import app.billing.BillingManager;
import app.billing.PurchaseListener;
import app.crypto.StringTable;
import strings.StringDecoder;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PurchaseStore implements PurchaseListener {
    public static final Logger LOG;

    public final SharedPreferences prefs;

    static {
        StringTable.decode(-169831790083733L);
        StringTable.decode(-169621336686229L);
        LOG = LoggerFactory.getLogger(PurchaseStore.class);
    }

    public PurchaseStore(BillingManager billingManager, SharedPreferences sharedPreferences) {
        this.prefs = sharedPreferences;
        synchronized (billingManager.lock) {
            billingManager.purchaseListener = this;
        }
    }

    public final Purchase readPurchase() {
        String[] table = StringTable.encodedTable;
        // Both entries must be present. If either is missing, or parsing throws JSONException,
        // null is returned.
        if (this.prefs.contains(StringDecoder.decode(-168324256562837L, table)) && this.prefs.contains(StringDecoder.decode(-169213314793109L, table))) {
            try {
                // The two stored strings are passed to the Purchase constructor in the order that
                // savePurchase wrote them.
                return new Purchase(this.prefs.getString(StringDecoder.decode(-169264854400661L, table), StringDecoder.decode(-169054401003157L, table)), this.prefs.getString(StringDecoder.decode(-169058695970453L, table), StringDecoder.decode(-168972796624533L, table)));
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public final void savePurchase(Purchase purchase) {
        // Only a purchase whose a() result contains the decoded string is stored. Others are
        // ignored, and any purchase stored earlier stays.
        if (purchase.a().contains(StringDecoder.decode(-168818177801877L, StringTable.encodedTable))) {
            this.prefs.edit().putString(StringDecoder.decode(-168977091591829L, StringTable.encodedTable), purchase.a).putString(StringDecoder.decode(-169041516101269L, StringTable.encodedTable), purchase.b).apply();
        }
    }
}
