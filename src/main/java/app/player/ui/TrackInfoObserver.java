package app.player.ui;

import android.widget.TextSwitcher;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import routes.DisplayItem;
import routes.Selection;
import app.format.MetadataFormatter;

/**
 * Fills the text switchers from the current playlist item.
 */
public final class TrackInfoObserver implements Observer {
    public final PlayerControlsFragment fragment;
    public final TextSwitcher timeSwitcher;
    public final TextSwitcher artistSwitcher;
    public final TextSwitcher titleSwitcher;
    public final TextSwitcher albumSwitcher;

    public TrackInfoObserver(PlayerControlsFragment playerControlsFragment, TextSwitcher textSwitcher, TextSwitcher textSwitcher2, TextSwitcher textSwitcher3, TextSwitcher textSwitcher4) {
        this.fragment = playerControlsFragment;
        // Argument order is title, artist, album, time; the time switcher comes last.
        this.titleSwitcher = textSwitcher;
        this.artistSwitcher = textSwitcher2;
        this.albumSwitcher = textSwitcher3;
        this.timeSwitcher = textSwitcher4;
    }

    @Override
    public final void onChanged(Object obj) {
        Selection selection = (Selection) obj;
        Fragment fragment = this.fragment;
        final DisplayItem playListItem = selection.current;
        // With no current item, all switchers keep their previous text.
        if (playListItem != null) {
            this.titleSwitcher.setText(MetadataFormatter.normalizeText(playListItem.title));
            this.artistSwitcher.setText(MetadataFormatter.normalizeText(playListItem.artist));
            this.albumSwitcher.setText(MetadataFormatter.normalizeText(playListItem.album));
            DisplayItem.Bounds timeInfo = playListItem.bounds;
            // The time text is updated only when a position exists. It is formatted from index and
            // total, e.g. 3 and 12, and otherwise keeps its old value.
            if (timeInfo != null) {
                this.timeSwitcher.setText(fragment.requireActivity().getString(2132017671, new Object[]{Integer.valueOf(timeInfo.start), Integer.valueOf(timeInfo.end)}));
            }
        }
    }
}
