package app.ui.settings;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.fenleno.car.mp3carplayer.ui.preferences.SettingsFragment;

import org.slf4j.Logger;

/**
 * Preference click that opens the Play services open-source licenses screen, using the hosting
 * activity as the context.
 */
public final class OpenLicensesPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public OpenLicensesPreferenceListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference it) {
        Logger logger = SettingsFragment.LOGGER;
        Fragment owner = (Fragment) this.fragment;
        owner.startActivity(new Intent(owner.requireActivity(), OssLicensesMenuActivity.class));
        return true;
    }
}
