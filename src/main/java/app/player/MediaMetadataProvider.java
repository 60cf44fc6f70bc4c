/*
 * Turns the player's current item into media-session metadata by looking up its loaded
 * TrackMetadata in the queue store, under that store's lock. Any field missing from the metadata
 * is left out. An item with no stored metadata yields an empty metadata object.
 */
package app.player;

import strings.StringDecoder;

import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;

import app.crypto.StringTable;
import app.model.TrackMetadata;
import app.playback.QueueMetadataStore;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.fenleno.car.mp3carplayer.R;

/**
 * Builds session metadata for the current item from the metadata that the queue store has loaded.
 */
public final class MediaMetadataProvider implements MediaSessionConnector.MediaMetadataProvider {
    public final Context context;
    public final QueueMetadataStore queueStore;

    public MediaMetadataProvider(Context context, QueueMetadataStore queueStore) {
        this.context = context;
        this.queueStore = queueStore;
    }

    @Override
    public MediaMetadataCompat getMetadata(Player player) {
        // Keys are MediaItem objects, so the lookup relies on MediaItem equality with the items
        // stored when the queue store is rebuilt.
        MediaItem key = player.getCurrentMediaItem();
        TrackMetadata data = null;
        if (key != null) {
            // itemsByKey is replaced and read under this same lock, so the lookup never sees a
            // half-built map.
            synchronized (this.queueStore.lock) {
                data = this.queueStore.itemsByKey.get(key);
            }
        }
        var builder = new MediaMetadataCompat.Builder();
        // A null current item, an unknown key, or a key whose metadata is still loading (stored as
        // null) all end here with empty metadata.
        if (data == null) {
            return builder.build();
        }
        String unknownString = context.getString(R.string.unknown);
        if (data.cover != null) {
            // Cover, artist, album artist and title are each written under two different keys with
            // the same value.
            builder.putBitmap(StringDecoder.decode(-53841709968046L, StringTable.strings), data.cover);
            builder.putBitmap(StringDecoder.decode(-53957674085038L, StringTable.strings), data.cover);
        }
        if (data.trackNumber != null) {
            builder.putLong(StringDecoder.decode(-54112292907694L, StringTable.strings), data.trackNumber);
        }
        if (data.artist != null) {
            builder.putString(StringDecoder.decode(-54249731861166L, StringTable.strings), data.artist);
            builder.putString(StringDecoder.decode(-54374285912750L, StringTable.strings), data.artist);
        }
        if (data.duration != null) {
            // duration is held as text and must parse as a decimal long: for example "215000"
            // becomes 215000L, while any other text makes parseLong throw.
            long durationMillis = Long.parseLong(data.duration);
            builder.putLong(StringDecoder.decode(-54558969506478L, StringTable.strings), durationMillis);
        }
        if (data.albumArtist != null) {
            builder.putString(StringDecoder.decode(-54679228590766L, StringTable.strings), data.albumArtist);
            builder.putString(StringDecoder.decode(-54803782642350L, StringTable.strings), data.albumArtist);
        }
        // Example: a null title writes no title keys, "" writes the localized unknown string, and
        // "Intro" is written as is.
        String displayTitle = (data.title != null) ? (data.title.isEmpty() ? unknownString : data.title) : null;
        if (displayTitle != null) {
            builder.putString(StringDecoder.decode(-54962696432302L, StringTable.strings), displayTitle);
            builder.putString(StringDecoder.decode(-55091545451182L, StringTable.strings), displayTitle);
        }
        // Track count and year are written without a null check, unlike the fields above.
        builder.putLong(StringDecoder.decode(-55263344143022L, StringTable.strings), data.trackCount);
        builder.putString(StringDecoder.decode(-55417962965678L, StringTable.strings), data.year);
        return builder.build();
    }
}
