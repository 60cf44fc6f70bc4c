/*
 * Shows a no-title dialog filled by PurchaseDetailsObserver from BillingViewModel's purchase
 * state. onCreate sets the style before the dialog is built and onCreateView inflates a fixed
 * layout. onViewCreated looks up six text views, hands them to the observer and gives a button a
 * click listener that closes the dialog.
 */
package app.player.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.fenleno.car.mp3carplayer.R;

import app.playback4.BillingViewModel;

/**
 * Dialog listing purchase details from the shared BillingViewModel; its button dismisses it.
 */
public class PurchaseDetailsDialogFragment extends DialogFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title; the dialog theme PurchaseDialogTheme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 2132082691);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558476, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Scoped to this dialog's own ViewModelStore, so the instance lives as long as the dialog
        // fragment and survives configuration changes.
        BillingViewModel viewModel = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory()).get(BillingViewModel.class);
        TextView priceView = view.findViewById(R.id.price);
        TextView purchaseTimeView = view.findViewById(R.id.purchase_time);
        TextView purchaseIdView = view.findViewById(R.id.purchase_id);
        TextView purchaseStatusView = view.findViewById(R.id.purchase_status);
        TextView autoRenewingView = view.findViewById(R.id.auto_renewing);
        TextView productSkuView = view.findViewById(R.id.product_sku);
        // The views are passed to PurchaseDetailsObserver in a different order than they were looked
        // up; keep this in step with its constructor.
        viewModel.purchaseState.observe(
                getViewLifecycleOwner(),
                new PurchaseDetailsObserver(
                        purchaseTimeView,
                        priceView,
                        purchaseStatusView,
                        purchaseIdView,
                        autoRenewingView,
                        productSkuView
                )
        );
        ((Button) view.findViewById(R.id.file_size)).setOnClickListener(new DismissClickListener(this));
    }
}
