/*
 * Immutable record of a stored purchase (product, licence name, order id and purchase time), with
 * one shared formatter for showing the time.
 */
package app.license;

import java.text.DateFormat;

/**
 * Details of the stored purchase or licence for the purchase details dialog.
 */
public final class PurchaseInfo {
    /**
     * Built once with the default locale and the default date and time styles; every PurchaseInfo
     * shares this one instance.
     */
    public static final DateFormat DATE_FORMAT = DateFormat.getDateTimeInstance();

    public final ProductInfo product;
    public final String licenseName;
    public final String orderId;
    public final long purchaseTime;

    public PurchaseInfo(ProductInfo product, String licenseName, String orderId, long purchaseTime) {
        this.product = product;
        this.licenseName = licenseName;
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
    }
}
