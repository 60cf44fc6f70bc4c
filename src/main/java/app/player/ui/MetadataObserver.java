package app.player.ui;

import android.widget.TextSwitcher;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.format.TrackTextFormatter;
import app.support.SortedSetProvider;

import routes.Selection;
import routes.TrackInfo;

/**
 * Fills the text switchers from the current track. A null track leaves every switcher showing its
 * previous text.
 */
public final class MetadataObserver implements Observer<Selection> {

    public final PlayerFragment4 fragment;
    public final TextSwitcher titleView;
    public final TrackTextFormatter formatter;
    public final TextSwitcher artistView;
    public final TextSwitcher albumView;
    public final TextSwitcher durationView;
    public final TextSwitcher detailView;

    public MetadataObserver(PlayerFragment4 owner, TextSwitcher titleView, TrackTextFormatter formatter, TextSwitcher artistView, TextSwitcher albumView, TextSwitcher durationView, TextSwitcher detailView) {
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
        TrackInfo track = selection.current;
        if (track != null) {
            TrackTextFormatter formatter = this.formatter;

            String s = formatter.formatTitle(track.title, track.titleFallback);
            titleView.setText(s);

            String a = formatter.formatArtist(track.artist, track.artistFallback);
            artistView.setText(a);

            String albumFallback = track.albumFallback;

            s = formatter.formatAlbum(track.album, albumFallback);
            albumView.setText(s);

            // extraInfo is normalized and shown in durationView.
            s = SortedSetProvider.normalizeText(track.extraInfo);
            durationView.setText(s);

            TrackInfo.Cue cue = track.cue;
            // Without a cue, detailView keeps its old text, which may be a previous track's cue.
            if (cue != null) {
                // The format gets the cue index and count, e.g. 3 and 12.
                String cues = fragment.requireActivity().getString(2132017670, new Object[]{cue.index, cue.count});
                detailView.setText(cues);
            }
        }
    }
}
