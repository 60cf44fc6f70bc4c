/*
 * Keeps the repeat-mode button's icon in step with the repeat mode. Only after a tap has set
 * pendingToast does it show one toast naming the new mode.
 */
package app.player.ui;

import android.widget.ImageButton;

import androidx.lifecycle.Observer;

import app.dao.RepeatMode;

public final class DetailsRepeatModeObserver implements Observer<RepeatMode> {

    public final PlayerDetailsFragment fragment;
    public final ImageButton icon;

    public DetailsRepeatModeObserver(PlayerDetailsFragment owner, ImageButton button) {
        fragment = owner;
        icon = button;
    }

    @Override
    public final void onChanged(RepeatMode mode) {
        // Ordinals outside 0 to 2 leave the current icon unchanged.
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

        if (fragment.pendingToast) {
            switch (mode.ordinal()) {
                case 0:
                    fragment.showToast(2132017665);
                    break;
                case 1:
                    fragment.showToast(2132017667);
                    break;
                case 2:
                    fragment.showToast(2132017666);
                    break;
            }
            // The flag is cleared after the first change it sees, so later changes from other
            // sources update the icon without a toast. With an ordinal above 2 the flag is still
            // cleared and no toast is shown.
            fragment.pendingToast = false;
        }
    }
}
