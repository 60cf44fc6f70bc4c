/*
 * Acts on a one-shot launch result for the launcher screen. Depending on the result's ordinal, it
 * either opens the license screen and closes the activity, or requests permissions chosen by
 * Android version and then navigates up.
 */
package app.player.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;

import com.fenleno.car.mp3carplayer.ui.LicenseActivity;
import com.fenleno.car.mp3carplayer.ui.fragments.LauncherFragment;

import strings.StringDecoder;
import app.crypto.StringTable;
import app.playback4.AppContainer;
import app.playback4.SingleEvent;

public final class LauncherStateObserver implements Observer<SingleEvent<AppContainer.LaunchResult>> {

    public final LauncherFragment fragment;
    public final View view;

    public LauncherStateObserver(LauncherFragment owner, View v) {
        fragment = owner;
        view = v;
    }

    @Override
    public final void onChanged(SingleEvent<AppContainer.LaunchResult> event) {
        LauncherFragment owner = fragment;
        // The event is consumed only while it is pending, so a result already handled is ignored,
        // as when LiveData hands its last value to a new observer.
        if (event.isPending()) {
            int ordinal = event.consume().ordinal();
            // Ordinals 0 and 2 go on to the permission step, ordinal 1 goes to the license screen,
            // and any other ordinal does nothing.
            if (ordinal != 0) {
                if (ordinal == 1) {
                    // finish runs right after the activity is started, so the current activity is
                    // not left behind it.
                    owner.startActivity(new Intent(owner.requireContext(), LicenseActivity.class));
                    owner.requireActivity().finish();
                    return;
                }
                if (ordinal != 2) {
                    return;
                }
            }
            final String[] permissions;
            // API 33 and up checks one permission and API 29 to 32 checks another. Older versions
            // check two and request both when either one is missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (owner.requireContext().checkSelfPermission(StringDecoder.decode(-85225035999918L, StringTable.entries)) != PackageManager.PERMISSION_GRANTED) {
                    permissions = new String[]{StringDecoder.decode(-86092619393710L, StringTable.entries)};
                    owner.launcher.launch(permissions);
                }
            } else
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (owner.requireContext().checkSelfPermission(StringDecoder.decode(-85379654822574L, StringTable.entries)) != PackageManager.PERMISSION_GRANTED) {
                    permissions = new String[]{StringDecoder.decode(-86247238216366L, StringTable.entries)};
                    owner.launcher.launch(permissions);
                }
            } else {
                if (owner.requireContext().checkSelfPermission(StringDecoder.decode(-85555748481710L, StringTable.entries)) != PackageManager.PERMISSION_GRANTED ||
                        owner.requireContext().checkSelfPermission(StringDecoder.decode(-85731842140846L, StringTable.entries)) != PackageManager.PERMISSION_GRANTED) {
                    permissions =
                            new String[]{
                                    StringDecoder.decode(-86423331875502L, StringTable.entries),
                                    StringDecoder.decode(-86599425534638L, StringTable.entries)
                            };
                    owner.launcher.launch(permissions);
                }
            }
            // This runs after the permission step whether or not a request was launched.
            Navigation.findNavController(view).navigateUp();
        }
    }
}
