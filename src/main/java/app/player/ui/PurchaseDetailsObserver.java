/*
 * Fills the purchase view from each emitted PurchaseInfo. It shows the product name and order id
 * when present and hides their rows when absent, then sets the license name in upper case and the
 * purchase time as a date formatted by PurchaseInfo.DATE_FORMAT.
 */
package app.player.ui;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.license.ProductInfo;
import app.license.PurchaseInfo;

import java.util.Date;

/**
 * Shows purchase details. Rows hidden for missing values are never made visible again here.
 */
public final class PurchaseDetailsObserver implements Observer {
    public final TextView orderIdLabelView;
    public final TextView licenseView;
    public final TextView productLabelView;
    public final TextView orderIdView;
    public final TextView productView;
    public final TextView dateView;

    /**
     * Order matters: the first and third views receive text, and the second and fourth are hidden
     * along with them when a value is missing.
     */
    public PurchaseDetailsObserver(TextView productView, TextView productLabelView, TextView orderIdView, TextView orderIdLabelView, TextView licenseView, TextView dateView) {
        this.productView = productView;
        this.productLabelView = productLabelView;
        this.orderIdView = orderIdView;
        this.orderIdLabelView = orderIdLabelView;
        this.licenseView = licenseView;
        this.dateView = dateView;
    }

    @Override
    public final void onChanged(Object obj) {
        PurchaseInfo purchase = (PurchaseInfo) obj;
        ProductInfo product = purchase.product;
        if (product != null) {
            // The text is set but the view's visibility is not, so a view hidden by an earlier
            // emission stays hidden.
            this.productView.setText(product.getName());
        } else {
            // No product hides both the product row and the row above it.
            this.productLabelView.setVisibility(View.GONE);
            this.productView.setVisibility(View.GONE);
        }
        String orderId = purchase.orderId;
        if (orderId != null) {
            this.orderIdView.setText(orderId);
        } else {
            // No order id hides both the order id row and the row above it.
            this.orderIdView.setVisibility(View.GONE);
            this.orderIdLabelView.setVisibility(View.GONE);
        }
        // licenseName must be non-null, since toUpperCase is called on it directly.
        String licenseName = purchase.licenseName;
        // Upper-cased with the default locale.
        this.licenseView.setText(licenseName.toUpperCase());
        // purchaseTime is used as epoch milliseconds.
        this.dateView.setText(PurchaseInfo.DATE_FORMAT.format(new Date(purchase.purchaseTime)));
    }
}
