/*
 * Lets the user pick one launchable installed app for an AppDialogPreference from a list dialog,
 * and saves its package name on the positive button. onCreateDialog builds the list, then reads
 * the persisted package and, if a listed app matches, checks and scrolls to its row.
 * selectedPackage is state shared with ItemClickListener, which overwrites it on each tap. onClick
 * later persists either that package or a decoded fallback string.
 */
package app.ui.settings;

import strings.StringDecoder;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.preference.DialogPreference;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.ItemRegistry;

import com.fenleno.car.mp3carplayer.ui.preferences.view.AppDialogPreference;

import java.util.ArrayList;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.crypto.StringTable;

public class AppPickerDialogFragment extends androidx.preference.PreferenceDialogFragmentCompat {

    /**
     * Package name of the last chosen row, or null for the no-app row. It is set from the
     * persisted value when the dialog is built, then by row taps.
     */
    public String selectedPackage;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only confirming stores the choice. Any other button leaves the preference unchanged.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            DialogPreference preference = this.getPreference();
            if (preference instanceof AppDialogPreference) {
                // A null or empty selection persists the decoded fallback instead. Both paths call
                // notifyChanged so the preference redraws with the new value.
                if (this.selectedPackage != null && !this.selectedPackage.isEmpty()) {
                    String packageName = this.selectedPackage;
                    ((AppDialogPreference)preference).persistString(packageName);
                    ((AppDialogPreference)preference).notifyChanged();
                } else {
                    ((AppDialogPreference)preference).persistString(StringDecoder.decode(-89764816431790L, StringTable.entries));
                    ((AppDialogPreference)preference).notifyChanged();
                }
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        RecyclerView recyclerView = new RecyclerView(requireContext(), null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        ArrayList<ItemRegistry.AppEntry> items = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        // Without a package manager, only a warning is logged and the list stays empty, so the
        // dialog shows just the no-app row.
        if (packageManager != null) {
            // Only apps that can be launched are offered.
            for (ApplicationInfo info : packageManager.getInstalledApplications(PackageManager.GET_META_DATA)) {
                // getLaunchIntentForPackage returns null for packages without a launcher entry,
                // which is how those are left out.
                if (packageManager.getLaunchIntentForPackage(info.packageName) != null) {
                    ItemRegistry.AppEntry item = new ItemRegistry.AppEntry();
                    item.label = info.loadLabel(packageManager).toString();
                    item.packageName = info.packageName;
                    item.icon = info.loadIcon(packageManager);
                    items.add(item);
                }
            }
        } else {
            String message = StringDecoder.decode(-102327595772590L, StringTable.entries);
            ItemRegistry.LOG.warn(message);
        }
        AppListAdapter adapter = new AppListAdapter(items, new AppPickerCallback(this));
        recyclerView.setAdapter(adapter);
        DialogPreference preference = getPreference();
        if (preference instanceof AppDialogPreference) {
            // getPersistedString(null) returns null when nothing is stored, which skips the search
            // and leaves row 0 checked.
            this.selectedPackage = ((AppDialogPreference)preference).getPersistedString(null);
            if (this.selectedPackage != null && !this.selectedPackage.isEmpty()) {
                for(int index = 0; index < items.size(); ++index) {
                    if (this.selectedPackage.equals(items.get(index).packageName)) {
                        int previousPosition = adapter.selectedPosition;
                        // index + 1 turns an items index into an adapter position because of the
                        // header row: a match at items index 2 checks row 3. Notifying the
                        // previous position first unchecks row 0.
                        adapter.selectedPosition = index + 1;
                        adapter.notifyItemChanged(previousPosition);
                        adapter.notifyItemChanged(adapter.selectedPosition);
                        recyclerView.scrollToPosition(adapter.selectedPosition);
                        break;
                    }
                }
            }
        }

        builder.setTitle(getPreference().getDialogTitle());
        builder.setMessage(getPreference().getDialogMessage());
        // The positive button reports to this fragment's onClick, while the negative button has no
        // listener and just closes the dialog.
        builder.setPositiveButton(17039370, this);
        builder.setNegativeButton(17039360, null);
        builder.setView(recyclerView);
        return builder.create();
    }

    /**
     * Left empty because the value is saved in onClick instead.
     */
    @Override
    public final void onDialogClosed(boolean positiveResult) {
    }
}
