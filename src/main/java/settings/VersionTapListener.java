/*
 * Raises a counter on the settings fragment by one for each tap and does nothing else.
 */
package settings;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenleno.car.mp3carplayer.ui.preferences.SettingsFragment;

/**
 * Single-tap listener of the settings root's version row: counts the taps in the fragment's
 * field e, which the multi-tap listener needs at 7 or more to open the statistics dialog.
 */
public final class VersionTapListener implements View.OnClickListener {
    public final Fragment fragment;

    public VersionTapListener(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment must be a SettingsFragment, or the cast throws ClassCastException; the counter
     * is never reset here.
     */
    @Override
    public final void onClick(View view) {
        ((SettingsFragment) fragment).e++;
    }
}
