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
    public final TextView albumView;
    public final TextView internetView;
    public final TextView subtitleView;
    public final TextView artistView;
    public final TextView titleView;
    public final TextView dateView;

    public PurchaseDetailsObserver(TextView titleView, TextView subtitleView, TextView artistView, TextView albumView, TextView internetView, TextView dateView) {
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.artistView = artistView;
        this.albumView = albumView;
        this.internetView = internetView;
        this.dateView = dateView;
    }

    @Override
    public final void onChanged(Object obj) {
        PurchaseInfo purchase = (PurchaseInfo) obj;
        ProductInfo product = purchase.product;
        if (product != null) {
            this.titleView.setText(product.getName());
        } else {
            // No product hides both the title and subtitle rows.
            this.subtitleView.setVisibility(View.GONE);
            this.titleView.setVisibility(View.GONE);
        }
        String orderId = purchase.orderId;
        if (orderId != null) {
            this.artistView.setText(orderId);
        } else {
            // No order id hides both the artist and album rows.
            this.artistView.setVisibility(View.GONE);
            this.albumView.setVisibility(View.GONE);
        }
        TextView textView = this.internetView;
        String licenseName = purchase.licenseName;
        // Upper-cased with the default locale.
        textView.setText(licenseName.toUpperCase());
        textView = this.dateView;
        // purchaseTime is used as epoch milliseconds.
        textView.setText(PurchaseInfo.DATE_FORMAT.format(new Date(purchase.purchaseTime)));
    }
}
