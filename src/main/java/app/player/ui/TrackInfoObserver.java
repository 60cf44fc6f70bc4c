/*
 * Updates the title, artist, album and time switchers from the current item of each emitted
 * selection. Text fields pass through MetadataFormatter.normalizeText first.
 */
package app.player.ui;

import android.widget.TextSwitcher;

import androidx.lifecycle.Observer;

import routes.DisplayItem;
import routes.Selection;
import app.format.MetadataFormatter;

public final class TrackInfoObserver implements Observer {
    public final PlayerControlsFragment fragment;
    public final TextSwitcher timeSwitcher;
    public final TextSwitcher artistSwitcher;
    public final TextSwitcher titleSwitcher;
    public final TextSwitcher albumSwitcher;

    public TrackInfoObserver(PlayerControlsFragment fragment, TextSwitcher titleSwitcher, TextSwitcher artistSwitcher, TextSwitcher albumSwitcher, TextSwitcher timeSwitcher) {
        this.fragment = fragment;
        this.titleSwitcher = titleSwitcher;
        this.artistSwitcher = artistSwitcher;
        this.albumSwitcher = albumSwitcher;
        this.timeSwitcher = timeSwitcher;
    }

    @Override
    public final void onChanged(Object obj) {
        Selection selection = (Selection) obj;
        final DisplayItem track = selection.current;
        // With no current item nothing changes, so the switchers keep the previous track's text.
        if (track != null) {
            this.titleSwitcher.setText(MetadataFormatter.normalizeText(track.title));
            this.artistSwitcher.setText(MetadataFormatter.normalizeText(track.artist));
            this.albumSwitcher.setText(MetadataFormatter.normalizeText(track.album));
            DisplayItem.Bounds timeInfo = track.bounds;
            // The time is replaced only when bounds exist; otherwise the old time stays while the
            // other three fields show the new track.
            if (timeInfo != null) {
                // Start and end fill the format arguments of a string resource fetched through the
                // activity.
                this.timeSwitcher.setText(fragment.requireActivity().getString(2132017671, timeInfo.start, timeInfo.end));
            }
        }
    }
}
