package app.player.ui;

import android.widget.TextSwitcher;

import androidx.lifecycle.Observer;

import app.format.MetadataFormatter;
import com.fenleno.car.mp3carplayer.R;
import routes.Metadata;
import routes.Selection;

/**
 * Shows the current track's title, artist, album and position on the switchers.
 */
public final class MetadataObserver2 implements Observer {
    public final PlayerFragment fragment;
    public final TextSwitcher titleView;
    public final MetadataFormatter formatter;
    public final TextSwitcher artistView;
    public final TextSwitcher albumView;
    public final TextSwitcher metaView;

    public MetadataObserver2(PlayerFragment fragment, TextSwitcher titleView, MetadataFormatter formatter, TextSwitcher artistView, TextSwitcher albumView, TextSwitcher metaView) {
        this.fragment = fragment;
        this.titleView = titleView;
        this.formatter = formatter;
        this.artistView = artistView;
        this.albumView = albumView;
        this.metaView = metaView;
    }

    @Override
    public final void onChanged(Object obj) {
        Selection s = (Selection) obj;
        Metadata m = s.current;
        // With no current metadata, the views keep whatever text they already show.
        if (m != null) {
            String title = formatter.formatTitle(m.title, m.altTitle);
            titleView.setText(title);
            String artist = formatter.formatArtist(m.artist, m.altArtist);
            artistView.setText(artist);
            // The album formatter takes the alternate value first, unlike the title and artist
            // formatters.
            String album = formatter.formatAlbum(m.altAlbum, m.album);
            albumView.setText(album);

            Metadata.Position p = m.position;
            // The position line updates only when a position exists. Otherwise the previous text
            // stays. Example: index 3 and total 12 fill the two arguments of the long position
            // string.
            if (p != null) {
                String pos = fragment.requireActivity().getString(
                        R.string.player_position_long, p.index, p.total);
                metaView.setText(pos);
            }
        }
    }
}
