/*
 * Turns repeat-mode changes from PlayerFragment's view model into the button icon and, once per
 * user click, a toast. It reads and clears pendingToast, which RepeatClickListener sets, so the
 * two classes share that flag through the fragment.
 */
package app.player.ui;

import android.widget.ImageButton;

import androidx.lifecycle.Observer;

import app.dao.RepeatMode;
import com.fenleno.car.mp3carplayer.R;

/**
 * Updates the repeat button icon on every mode change. A toast is shown only for a change the user
 * asked for.
 */
public final class RepeatModeObserver implements Observer {
    public final PlayerFragment fragment;
    public final ImageButton button;

    public RepeatModeObserver(PlayerFragment fragment, ImageButton button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void onChanged(Object obj) {
        RepeatMode mode = (RepeatMode) obj;
        // A null mode throws here, because a switch on an enum needs a non-null value.
        switch (mode) {
            case ONE:
                button.setImageResource(R.drawable.ic_repeat_one);
                break;
            case ALL:
                button.setImageResource(R.drawable.ic_repeat);
                break;
            case OFF:
                button.setImageResource(R.drawable.ic_repeat_off);
                break;
        }

        // The flag is set by RepeatClickListener before it cycles the mode. It is cleared after
        // one toast, so changes arriving from elsewhere show no toast.
        if (fragment.pendingToast) {
            switch (mode) {
                case ONE:
                    fragment.showToast(R.string.mode_repeat_once);
                    break;
                case ALL:
                    fragment.showToast(R.string.mode_repeat_all);
                    break;
                case OFF:
                    fragment.showToast(R.string.mode_repeat_off);
                    break;
            }
            // Cleared even if no toast case matched, so the next change from elsewhere shows no
            // toast.
            fragment.pendingToast = false;
        }
    }
}
