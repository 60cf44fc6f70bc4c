/*
 * On a click of its preference, starts OssLicensesMenuActivity from the fragment's host activity,
 * and returns true to mark the click handled.
 */
package app.ui.settings;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.fenleno.car.mp3carplayer.ui.preferences.SettingsFragment;

public final class OpenLicensesPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public OpenLicensesPreferenceListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference it) {
        Fragment owner = this.fragment;
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        owner.startActivity(new Intent(owner.requireActivity(), OssLicensesMenuActivity.class));
        return true;
    }
}
