/*
 * A preference click handler that opens a market: link to the app's own package.
 */
package settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.fenleno.car.mp3carplayer.R;

/**
 * Opens the app's own page in the app store, or says that no app can open it.
 */
public final class OpenLinkPreferenceListener implements Preference.OnPreferenceClickListener {
    public final Fragment fragment;

    public OpenLinkPreferenceListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        try {
            // The link is built from the running package name, so it follows the installed app id;
            // requireContext throws if the fragment is not attached.
            fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + fragment.requireContext().getPackageName())));
        } catch (ActivityNotFoundException exception) {
            // Thrown when no installed app handles the market scheme; the user sees a short toast
            // instead of a crash.
            Toast.makeText(fragment.requireContext(), R.string.toast_no_connected_app, Toast.LENGTH_SHORT).show();
        }
        // Returning true tells the preference that the click was handled.
        return true;
    }
}
