/*
 * A Robolectric test in which BillingManager and PurchaseStore share the default
 * SharedPreferences. Purchases that must be refused leave the preferences exactly as they were.
 * The accepted purchase is written under two keys. The product id and key names are decoded with
 * StringDecoder from StringTable, not written out as text.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

import app.crypto.StringTable;
import app.license.PurchaseStore;
import strings.StringDecoder;

/**
 * The Play purchase intake: with nothing delivered the app is unpaid; only a bought (not pending)
 * purchase of the app's product that the billing client reports as OK is kept, and its unanswered
 * acknowledgement (no billing service here) fails quietly.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseIntakeTest {
    private SharedPreferences prefs;
    private BillingManager billing;
    private PurchaseStore store;
    private String product;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        billing = new BillingManager(RuntimeEnvironment.getApplication());
        store = new PurchaseStore(billing, prefs);
        // Decoded from the same table as the other keys, so the test uses the product id that the
        // table holds.
        product = StringDecoder.decode(-168818177801877L, StringTable.encodedTable);
    }

    @Test
    public void unpaidUntilAPurchaseOfTheProductIsDelivered() throws JSONException {
        assertNull(store.readPurchase());
        // A snapshot of every preference, so any write by a refused purchase shows up as a
        // difference.
        Map<String, ?> before = prefs.getAll();

        // Each of these three differs from the accepted purchase in one respect: the first
        // argument, purchase state 4, or the product id.
        billing.b(new a_2(1, "user cancelled"), Collections.singletonList(purchase(product, 1)));
        billing.b(b_2.a, Collections.singletonList(purchase(product, 4)));
        billing.b(b_2.a, Collections.singletonList(purchase("another.product", 1)));
        assertEquals(before, prefs.getAll());

        // State 1 with the app's product and the b_2.a argument is the one combination expected to
        // be stored.
        Purchase bought = purchase(product, 1);
        billing.b(b_2.a, Collections.singletonList(bought));
        // The bought purchase's a and b fields must be stored under the two decoded keys.
        assertEquals(bought.a, prefs.getString(StringDecoder.decode(-168977091591829L, StringTable.encodedTable), null));
        assertEquals(bought.b, prefs.getString(StringDecoder.decode(-169041516101269L, StringTable.encodedTable), null));
    }

    /**
     * Builds a Purchase from JSON the way the billing library parses it; the token and signature
     * carry the state so the purchases are told apart, and acknowledged is false, as it is for a
     * new purchase.
     */
    private static Purchase purchase(String productId, int state) throws JSONException {
        JSONObject json = new JSONObject().put("productId", productId).put("purchaseState", state)
                .put("purchaseToken", "token-" + state).put("acknowledged", false).put("orderId", "GPA.1");
        return new Purchase(json.toString(), "signature-" + state);
    }
}
