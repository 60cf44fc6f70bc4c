/*
 * Reacts to repeat-mode emissions for PlaylistPanelFragment. It sets one of three icons and, while
 * the fragment's pendingToast flag is up, shows one matching toast and then lowers the flag.
 */
package app.player.ui;

import android.widget.ImageButton;

import androidx.lifecycle.Observer;

import app.dao.RepeatMode;

/**
 * Shows the icon for each repeat mode. When the change came from a user click, it also shows a
 * toast once.
 */
public final class PlaylistRepeatModeObserver implements Observer {
    public final ImageButton playButton;
    public final PlaylistPanelFragment owner;

    public PlaylistRepeatModeObserver(PlaylistPanelFragment panel, ImageButton imageButton) {
        this.owner = panel;
        this.playButton = imageButton;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        RepeatMode repeatMode = (RepeatMode) obj;
        // The branches test the ordinal, so they depend on the declaration order of RepeatMode.
        // Reordering its constants changes which icon and toast each mode gets.
        int ordinal = repeatMode.ordinal();
        // Ordinals above 2 leave the icon unchanged.
        if (ordinal == 0) {
            this.playButton.setImageResource(2131230908);
        } else if (ordinal == 1) {
            this.playButton.setImageResource(2131230909);
        } else if (ordinal == 2) {
            this.playButton.setImageResource(2131231031);
        }
        // pendingToast is set by the repeat-button click and cleared here. As a result, only the first
        // change after a click shows a toast.
        if (this.owner.pendingToast) {
            if (ordinal == 0) {
                this.owner.showToast(2132017665);
            } else if (ordinal == 1) {
                this.owner.showToast(2132017667);
            } else if (ordinal == 2) {
                this.owner.showToast(2132017666);
            }
            // Cleared even when the ordinal matched no toast branch, so a later change does not
            // toast by mistake.
            this.owner.pendingToast = false;
        }
    }
}
