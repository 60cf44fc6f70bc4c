/*
 * Pushes the metadata of the current selection into the panel's text switchers each time the
 * observed Selection changes. Title and album are formatted with the track's media id, and artist
 * is formatted without one. A position line is built from the track's bounds.
 */
package app.player.ui;

import android.widget.TextSwitcher;

import androidx.lifecycle.Observer;

import app.format.MetadataFormatter;
import com.fenleno.car.mp3carplayer.R;
import routes.DisplayItem;
import routes.Selection;

public final class PanelMetadataObserver implements Observer {
    public final PlayerFragment fragment;
    public final TextSwitcher titleView;
    public final MetadataFormatter formatter;
    public final TextSwitcher artistView;
    public final TextSwitcher albumView;
    public final TextSwitcher metaView;

    public PanelMetadataObserver(PlayerFragment fragment, TextSwitcher titleView, MetadataFormatter formatter, TextSwitcher artistView, TextSwitcher albumView, TextSwitcher metaView) {
        this.fragment = fragment;
        this.titleView = titleView;
        this.formatter = formatter;
        this.artistView = artistView;
        this.albumView = albumView;
        this.metaView = metaView;
    }

    @Override
    public final void onChanged(Object obj) {
        Selection selection = (Selection) obj;
        DisplayItem track = selection.current;
        // A null current track changes nothing, and every view keeps its previous text.
        if (track != null) {
            String title = formatter.formatTitle(track.title, track.mediaId);
            titleView.setText(title);
            String artist = formatter.formatArtist(track.artist, null);
            artistView.setText(artist);
            String album = formatter.formatAlbum(track.album, track.mediaId);
            albumView.setText(album);

            DisplayItem.Bounds bounds = track.bounds;
            // Without bounds, the meta view keeps whatever it showed before. requireActivity
            // throws if the fragment is not attached to an activity.
            if (bounds != null) {
                String pos = fragment.requireActivity().getString(
                        R.string.player_position_long, bounds.start, bounds.end);
                metaView.setText(pos);
            }
        }
    }
}
