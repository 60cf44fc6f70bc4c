/*
 * Fills the details screen's five text switchers from the current item of each new selection,
 * using MetadataFormatter for the title, artist and album.
 */
package app.player.ui;

import android.widget.TextSwitcher;

import androidx.lifecycle.Observer;

import app.format.MetadataFormatter;

import routes.Selection;
import routes.DisplayItem;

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
        DisplayItem track = selection.current;
        // With no current item, every switcher keeps the text it already had.
        if (track != null) {
            // The title and album calls pass the media id as a second argument, while the artist
            // call passes null.
            String title = formatter.formatTitle(track.title, track.mediaId);
            titleView.setText(title);

            String artist = formatter.formatArtist(track.artist, null);
            artistView.setText(artist);

            String album = formatter.formatAlbum(track.album, track.mediaId);
            albumView.setText(album);

            // The genre is normalized and shown in durationView.
            String genre = MetadataFormatter.normalizeText(track.genre);
            durationView.setText(genre);

            DisplayItem.Bounds cue = track.bounds;
            // Without bounds, detailView is not updated, so it can still show the previous item's
            // start and end.
            if (cue != null) {
                // The string resource is formatted with the start and end values as its two
                // arguments.
                String cues = fragment.requireActivity().getString(2132017670, cue.start, cue.end);
                detailView.setText(cues);
            }
        }
    }
}
