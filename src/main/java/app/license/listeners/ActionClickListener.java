/*
 * Handles a click in one of two ways, chosen by kind. With kind 0, target is treated as a
 * LicenseActivity and LicenseKeyActivity is opened. With any other kind, target is treated as a
 * SettingsFragment, and a PurchaseDetailsDialogFragment is shown once field e reaches 7. Each
 * branch casts target directly, so target's runtime type must match kind or the click throws
 * ClassCastException.
 */
package app.license.listeners;

import strings.StringDecoder;
import app.crypto.StringTable;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.fenleno.car.mp3carplayer.ui.LicenseActivity;
import com.fenleno.car.mp3carplayer.ui.LicenseKeyActivity;
import com.fenleno.car.mp3carplayer.ui.preferences.SettingsFragment;

import app.player.ui.PurchaseDetailsDialogFragment;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                LicenseActivity activity = (LicenseActivity) target;
                activity.startActivity(new Intent(activity, LicenseKeyActivity.class));
                return;
            }
            default: {
                SettingsFragment fragment = (SettingsFragment) target;
                // Below 7 the click does nothing. For example, e == 6 returns at once, while e ==
                // 7 or more shows the dialog.
                if (fragment.e >= 7) {
                    FragmentManager supportFragmentManager = fragment.getParentFragmentManager();
                    // The decoded string is the fragment tag passed to show().
                    new PurchaseDetailsDialogFragment().show(supportFragmentManager, StringDecoder.decode(
                            -94098438433454L,
                            StringTable.table
                    ));
                }
                return;
            }
        }
    }
}
