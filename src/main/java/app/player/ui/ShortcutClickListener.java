/*
 * Click handler with two roles chosen by kind. It either launches an app whose package name is
 * stored under a preference key, or asks for confirmation before bookmarks are cleared.
 */
package app.player.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.fenleno.car.mp3carplayer.ui.fragments.browser.MediaBrowserBookmarksFragment;

import app.browser.ClearBookmarksListener;
import app.playback4.SavedFoldersViewModel;

/**
 * Kind 0: owner is a ControlsBarFragment and packageKey a preference key. Other kinds: owner is a
 * MediaBrowserBookmarksFragment and packageKey a SavedFoldersViewModel.
 */
public final class ShortcutClickListener implements View.OnClickListener {

    public final int kind;
    public final BaseFragment owner;
    public final Object packageKey;

    public ShortcutClickListener(BaseFragment owner, Object packageKey, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.packageKey = packageKey;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ControlsBarFragment fragment = (ControlsBarFragment) owner;

                Context context = fragment.requireContext();
                // The package name is read when clicked, not when the button was bound, so the
                // current preference is used.
                String packageName =
                        PreferenceManager.getDefaultSharedPreferences(context)
                                .getString((String) packageKey, null);

                // A null or empty value makes the click do nothing.
                if ((packageName != null) && !packageName.isEmpty()) {
                    Intent launchIntent = fragment.requireContext().getPackageManager().getLaunchIntentForPackage(packageName);
                    // getLaunchIntentForPackage returns null when the package has no launcher
                    // activity or is not installed, and a toast is shown instead.
                    if (launchIntent != null)
                        fragment.requireContext().startActivity(launchIntent);
                    else
                        Toast.makeText(fragment.requireContext(), 2132017646, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                MediaBrowserBookmarksFragment bookmarksFragment = (MediaBrowserBookmarksFragment) owner;
                // Each click makes a new builder and dialog. packageKey is cast to
                // SavedFoldersViewModel and handed to the positive button's listener.
                final MaterialAlertDialogBuilder alertDialogBuilder
                        = new MaterialAlertDialogBuilder(bookmarksFragment.requireContext());

                alertDialogBuilder.setTitle(2132017610);
                alertDialogBuilder.setMessage(2132017249);

                // The dialog is kept in bookmarksFragment.dialog; bookmarks are cleared only through
                // ClearBookmarksListener.
                bookmarksFragment.dialog = alertDialogBuilder.setPositiveButton(2132017204, new ClearBookmarksListener((SavedFoldersViewModel)packageKey)).show();
        }
    }
}
