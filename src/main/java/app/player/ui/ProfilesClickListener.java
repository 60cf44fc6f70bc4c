package app.player.ui;

import android.view.View;

import com.fenleno.car.mp3carplayer.ui.fragments.ProfilesFragment;

/**
 * The clicked view is ignored; the action goes through the fragment's l0().
 */
public final class ProfilesClickListener implements View.OnClickListener {
    public final ProfilesFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.requireActivity().c().c();
    }

    public ProfilesClickListener(ProfilesFragment profilesFragment) {
        this.fragment = profilesFragment;
    }
}
