/*
 * Shared state for loading metadata and covers: the settings, the Last.fm and Discogs sources, a
 * lock and two schedulers. TracedFileLoadTask and ExternalAppPreferenceHandler read these fields.
 */
package app.media2;

import app.mediastore.LastFmCoverSource;
import app.model.TrackMetadata;
import app.webcover.DiscogsCoverSource;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the cover sources and settings used to fill in track metadata and cover art.
 */
public final class CoverRepository {
    public interface ItemCallback {
        void onItemReady(TrackMetadata item);
    }

    /**
     * TracedFileLoadTask holds this lock while it reads a file, so reads for one repository run
     * one at a time.
     */
    public final Object lock = new Object();
    public final CoverSettings settings;
    public final LastFmCoverSource lastFm;
    public final DiscogsCoverSource discogs;

    public CoverRepository(LastFmCoverSource lastFm,
                           DiscogsCoverSource discogs, CoverSettings settings) {
        this.lastFm = lastFm;
        this.discogs = discogs;
        this.settings = settings;
    }

    /**
     * Static, so all instances share them; each scheduler runs at most two tasks at once.
     */
    public static final Scheduler webLookupScheduler
            = Schedulers.from(Executors.newFixedThreadPool(2));
    public static final Scheduler readScheduler
            = Schedulers.from(Executors.newFixedThreadPool(2));
    public static final Logger LOG = LoggerFactory.getLogger(CoverRepository.class);
}
