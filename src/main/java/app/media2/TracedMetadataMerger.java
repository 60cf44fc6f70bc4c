/*
 * Two unrelated roles share this class through untyped fields. As a Function, the fields hold a
 * CoverRepository and a TrackMetadata, and a found cover is merged into the track. As a Factory,
 * the fields hold a trace section name and a ComponentSpec, whose creator runs inside a system
 * trace section.
 */
package app.media2;

import android.graphics.Bitmap;
import android.os.Trace;

import inject.Container;
import inject.Factory;
import app.components.ComponentSpec;
import io.reactivex.rxjava3.functions.Function;
import app.model.TrackMetadata;
import app.network.interceptor.FoundCover;
import app.support.StringChecks;

import com.google.android.gms.internal.measurement.BitmapScaler;

public final class TracedMetadataMerger implements Function, Factory {
    public final Object repository;
    public final Object item;

    public TracedMetadataMerger(Object repository, Object item) {
        this.repository = repository;
        this.item = item;
    }

    @Override
    public Object apply(Object arg) {
        final FoundCover found = (FoundCover) arg;
        final CoverRepository repo = (CoverRepository) this.repository;
        CoverSettings prefs = repo.settings;
        TrackMetadata track = (TrackMetadata) item;
        // Text fields are overwritten only when replaceExisting is set, and then only by non-empty
        // values. An empty found album keeps the track's album.
        if (prefs.replaceExisting) {
            if (StringChecks.isNonEmpty(found.artist)) {
                track.artist = found.artist;
            }

            String album = found.album;
            if (StringChecks.isNonEmpty(album)) {
                track.album = album;
            }

            String year = found.year;
            if (StringChecks.isNonEmpty(year)) {
                track.year = year;
            }
        }

        // A found cover always replaces the track's cover, whatever replaceExisting says, and a
        // 200x200 thumbnail is made from it.
        Bitmap bitmap = found.cover;
        if (bitmap != null) {
            track.cover = bitmap;
            bitmap = BitmapScaler.scaleToFit(bitmap,
                200,
                200,
                false);
            track.thumbnail = bitmap;
        }

        return track;
    }

    @Override
    public Object create(Container arg) {
        String traceName = (String) repository;
        ComponentSpec wrapped = (ComponentSpec) item;
        try {
            // endSection in finally closes the section even when the creator throws, so the begin
            // and end calls stay paired on this thread.
            Trace.beginSection(traceName);
            return wrapped.creator.create(arg);
        } finally {
            Trace.endSection();
        }
    }
}
