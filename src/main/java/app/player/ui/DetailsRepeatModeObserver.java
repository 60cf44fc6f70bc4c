package app.player.ui;

import android.widget.ImageButton;

import androidx.lifecycle.Observer;

import app.dao.RepeatMode;

public final class DetailsRepeatModeObserver implements Observer<RepeatMode> {

    public final PlayerDetailsFragment fragment;
    public final ImageButton icon;

    public DetailsRepeatModeObserver(PlayerDetailsFragment owner, ImageButton b) {
        fragment = owner;
        icon = b;
    }

    @Override
    public final void onChanged(RepeatMode mode) {
        PlayerDetailsFragment owner = fragment;
        // Ordinals 0 to 2 each have an icon; any other ordinal leaves the icon unchanged.
        switch (mode.ordinal()) {
            case 0:
                icon.setImageResource(2131230908);
                break;
            case 1:
                icon.setImageResource(2131230909);
                break;
            case 2:
                icon.setImageResource(2131231031);
                break;
        }

        // BrowserClickListener sets pendingToast just before cycling the mode, so only a
        // user-triggered change shows a toast. The flag is cleared after one use.
        if (owner.pendingToast) {
            switch (mode.ordinal()) {
                case 0:
                    owner.showToast(2132017665);
                    break;
                case 1:
                    owner.showToast(2132017667);
                    break;
                case 2:
                    owner.showToast(2132017666);
                    break;
            }
            owner.pendingToast = false;
        }
    }
}
