package app.player.ui;

import android.widget.TextSwitcher;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.format.MetadataFormatter;

import routes.Selection;
import routes.DisplayItem;

/**
 * Fills the text switchers from the current track. A null track leaves every switcher showing its
 * previous text.
 */
public final class MetadataObserver implements Observer<Selection> {

    public final PlayerDetailsFragment fragment;
    public final TextSwitcher titleView;
    public final MetadataFormatter formatter;
    public final TextSwitcher artistView;
    public final TextSwitcher albumView;
    public final TextSwitcher durationView;
    public final TextSwitcher detailView;

    public MetadataObserver(PlayerDetailsFragment owner, TextSwitcher titleView, MetadataFormatter formatter, TextSwitcher artistView, TextSwitcher albumView, TextSwitcher durationView, TextSwitcher detailView) {
        fragment = owner;
        this.titleView = titleView;
        this.formatter = formatter;
        this.artistView = artistView;
        this.albumView = albumView;
        this.durationView = durationView;
        this.detailView = detailView;
    }

    @Override
    public final void onChanged(Selection selection) {
        Fragment fragment = this.fragment;
        DisplayItem track = selection.current;
        if (track != null) {
            MetadataFormatter formatter = this.formatter;

            String s = formatter.formatTitle(track.title, track.mediaId);
            titleView.setText(s);

            String a = formatter.formatArtist(track.artist, null);
            artistView.setText(a);

            String albumFallback = track.mediaId;

            s = formatter.formatAlbum(track.album, albumFallback);
            albumView.setText(s);

            // The genre is normalized and shown in durationView.
            s = MetadataFormatter.normalizeText(track.genre);
            durationView.setText(s);

            DisplayItem.Bounds cue = track.bounds;
            // Without a cue, detailView keeps its old text, which may be a previous track's cue.
            if (cue != null) {
                // The format gets the cue index and count, e.g. 3 and 12.
                String cues = fragment.requireActivity().getString(2132017670, new Object[]{cue.start, cue.end});
                detailView.setText(cues);
            }
        }
    }
}
