/*
 * Holds one dialog fragment, fixed at construction, and calls its dismiss on every click,
 * whichever view was clicked.
 */
package app.player.ui;

import android.view.View;

/**
 * Dismisses the purchase details dialog.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final PurchaseDetailsDialogFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.dismiss();
    }

    public DismissClickListener(PurchaseDetailsDialogFragment dialogFragment) {
        this.fragment = dialogFragment;
    }
}
