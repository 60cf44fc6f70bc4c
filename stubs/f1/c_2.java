package f1;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;

import java.util.List;

/**
 * Stand-in for Play Billing's purchases-updated listener (the billing library is not served).
 */
public interface c_2 {
    void b(a_2 result, List<Purchase> purchases);
}
