/*
 * Callback contract through which each completed Purchase is passed to savePurchase.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

/**
 * Receives each completed purchase that BillingManager is told of.
 */
public interface PurchaseListener {
    void savePurchase(Purchase purchase);
}
