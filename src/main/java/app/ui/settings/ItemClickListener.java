/*
 * Reacts to a tap on a row of AppListAdapter. It moves the checked row to the tapped one, then
 * writes the chosen package, or null for the header row, into the AppPickerDialogFragment reached
 * through the adapter's listener.
 */
package app.ui.settings;

import android.view.View;

import app.support.ItemRegistry;

public final class ItemClickListener implements View.OnClickListener {
    public final AppListAdapter.AppViewHolder holder;

    public ItemClickListener(AppListAdapter.AppViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        // The binding position counts the header row, so position is the matching items index: a
        // tap on row 4 selects items.get(3).
        int adapterPosition = holder.getBindingAdapterPosition();
        int position = adapterPosition - 1;

        final AppListAdapter adapter = holder.adapter;
        int previousPosition = adapter.selectedPosition;
        adapter.selectedPosition = adapterPosition;
        // Both rows are redrawn, so the old radio button clears and the new one checks.
        adapter.notifyItemChanged(previousPosition);
        adapter.notifyItemChanged(adapter.selectedPosition);

        final AppListAdapter.SelectionListener listener = adapter.listener;
        if (adapterPosition > 0) {
            ItemRegistry.AppEntry item = adapter.items.get(position);
            // The listener must be an AppPickerCallback, because its fragment field is the only
            // way to the dialog's selectedPackage.
            AppPickerCallback callback = (AppPickerCallback) listener;
            AppPickerDialogFragment fragment = callback.fragment;
            if (item != null) {
                fragment.selectedPackage = item.packageName;
            } else {
                fragment.selectedPackage = null;
            }
        } else {
            AppPickerCallback callback = (AppPickerCallback) listener;
            AppPickerDialogFragment fragment = callback.fragment;
            fragment.selectedPackage = null;
        }
    }
}
