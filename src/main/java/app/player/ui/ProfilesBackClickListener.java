/*
 * Sends a back-arrow click to the activity's OnBackPressedDispatcher, so registered back callbacks
 * run first and the default back handling follows if none of them handles it.
 */
package app.player.ui;

import android.view.View;

import com.fenleno.car.mp3carplayer.ui.fragments.ProfilesFragment;

/**
 * The toolbar's back arrow: goes back as the system back button does.
 */
public final class ProfilesBackClickListener implements View.OnClickListener {
    public final ProfilesFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    public ProfilesBackClickListener(ProfilesFragment profilesFragment) {
        this.fragment = profilesFragment;
    }
}
