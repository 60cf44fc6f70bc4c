/*
 * Wraps one ExoPlayer and the queue handler that feeds it, keeping stored playback state and the
 * queue metadata store in step with player callbacks. Depending on the error and on whether the
 * disk and folder are still readable, the listener retries a failed item, rebuilds the queue or
 * flags auto-resume. It also saves progress on READY and on item transitions, persists the
 * resumable flag on play or pause, and republishes the queue items when the playlist changes.
 * prepareSource picks the queue handler from the stored mode, shuffle and repeat settings, and
 * playFileAt and refreshQueue then ask that handler to load items. The player, context, audio
 * processors, mediaSource and queueStore fields are assigned outside the constructor and must be
 * set before any callback or method here runs.
 */
package app.player;

import app.playback2.BaseQueueHandler;
import app.playback2.LocalQueueHandler;
import app.playback2.PlayerComponents;
import app.playback2.PlaylistWindowLoader;
import app.playback2.PreloadTask;
import app.playback2.QueueHandler;
import app.playback2.ShuffledMediaSource;

import strings.StringDecoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.preference.PreferenceManager;

import app.player2.PlayerSettings;
import app.player2.PlaybackState;
import app.player2.DiskScanner;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import app.library.DocumentImporter;
import app.support.KeyEventRecord;
import app.visualizer.DelayAudioProcessor;
import app.visualizer.FftAudioProcessor;
import app.model.FileEntry;
import app.dao.RepeatMode;
import app.crypto.StringTable;
import app.player.datasource.PositionProvider;
import app.crashreport.ErrorReporter;
import app.crashreport.SessionTimestampTask;
import app.crashreport.CrashlyticsController;
import app.crash.CrashReporter;
import app.notification.PlaybackNotifier;
import app.model.TrackMetadata;
import app.events.QueueState;
import app.webcover.DiscogsCoverSource;
import app.mediastore.LastFmCoverSource;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Central player wrapper: owns the player, the current queue handler and the persisted state, and
 * reacts to player callbacks. getLastPosition reports the last value stored by the position callback.
 */
public final class PlaybackController implements PositionProvider {
    public static final Logger LOGGER = LoggerFactory.getLogger(PlaybackController.class);
    public final DiskScanner diskScanner;
    public final DocumentImporter documentImporter;
    public final PlayerSettings settings;
    public final PlaybackState playerStateStore;
    public final LastFmCoverSource dataSourceFactory;
    public final DiscogsCoverSource cacheManager;
    public final PlayerComponents mediaSourceFactories;
    public final PlayerBroadcaster broadcaster;
    /**
     * Told the playback state whenever it changes.
     */
    public PlaybackNotifier listener = null;
    public ExoPlayer player;
    public Context context;
    public FftAudioProcessor fftProcessor;
    public DelayAudioProcessor delayProcessor;
    public BaseQueueHandler mediaSource;
    public app.playback.QueueMetadataStore queueStore;
    public boolean initialized;
    public MediaItem currentItem;
    public MediaSessionConnector mediaSessionConnector;
    public MediaSessionCompat mediaSession;
    /**
     * Elapsed-realtime time of the last pause, in ms; 0 means no pause has been seen yet, and
     * rewindIfIdle then never rewinds.
     */
    public long lastPauseTime = 0L;
    public final PublishSubject<QueueListener> eventListeners = PublishSubject.create();
    public final BehaviorSubject<QueueState> queueState = BehaviorSubject.create();
    /**
     * Written by the position callback and read through getLastPosition, so it is atomic rather than a
     * plain long.
     */
    public final AtomicLong lastPositionMs = new AtomicLong(0L);
    /**
     * One instance serves every 1-second retry posted by onPlayerError.
     */
    public final ErrorRetryTask retryTask = new ErrorRetryTask(0, this);
    /**
     * Bound to the main looper, so the retry and resume tasks posted from onPlayerError run on the
     * main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Player.Listener playerListener = new Player.Listener() {
        // Starts at creation time, so an error within 10 s of the listener being created already
        // counts as a repeat.
        public long lastErrorTime = SystemClock.elapsedRealtime();
        // Count of consecutive errors less than 10 s apart; an error that comes later than that
        // resets it to 0.
        public int errorCount;
        @Override
        public void onPlayerError(PlaybackException error) {
            String[] _strings = StringTable.strings;
            LOGGER.info(StringDecoder.decode(-48846663002798L, _strings), error);
            LOGGER.info(StringDecoder.decode(-48915382479534L, _strings), error.errorCode);

            // Errors are only handled while the player has items; otherwise they are only logged.
            if (player.getMediaItemCount() <= 0) return;

            long now = SystemClock.elapsedRealtime();
            // Example with errors 2 s apart, the first long after creation: the first resets the
            // count to 0, the next five raise it to 1 through 5, and the seventh brings it to 6
            // and stops the player.
            if (lastErrorTime + 10000L > now) {
                // stop the player after repeated errors within 10 seconds of each other
                errorCount++;
                String message = StringDecoder.decode(-48992691890862L, _strings) + error.errorCode;
                ErrorReporter reporter = CrashReporter.getInstance().core;
                // The log entry is stamped with milliseconds since the reporter's startTime and is
                // written on the controller's background worker, not on this thread.
                long logTime = System.currentTimeMillis() - reporter.startTime;
                CrashlyticsController controller = reporter.controller;
                controller.backgroundWorker.submit(new SessionTimestampTask(controller, logTime, message));
                // Stopping returns before lastErrorTime is updated and before any retry is posted.
                if (errorCount >= 6) {
                    CrashReporter.getInstance().report(new Exception(StringDecoder.decode(-49057116400302L, _strings)));
                    player.stop();
                    return;
                }
            } else {
                errorCount = 0;
            }
            // Set on every error that does not stop the player, so the 10 s window is measured
            // from the previous error, not from the first.
            lastErrorTime = now;

            // Only a missing file leads to the disk and folder checks; every other code just retries
            // through retryTask after 1 s.
            if (error.errorCode != PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND) {
                handler.postDelayed(retryTask, 1000L);
                return;
            }
            PlaybackState store = playerStateStore;
            // In mode 4 the disk and folder checks are skipped, and the error is retried like any
            // other code.
            if (store.loadState().mode == 4) {
                handler.postDelayed(retryTask, 1000L);
                return;
            }

            FileEntry currentDisk = store.getCurrentDisk();
            // A null disk path, or a disk folder that is missing or unreadable, skips to the
            // auto-resume path below.
            if (currentDisk.getPath() != null) {
                File diskFolder = new File(currentDisk.getPath());
                if (diskFolder.exists() && diskFolder.canRead()) {
                    // check the folder of the current file
                    String currentFilePath = store.loadState().currentFile;
                    // A null stored file skips the parent check and goes straight to the queue
                    // rebuild.
                    if (currentFilePath != null) {
                        File currentFileParent = new File(currentFilePath).getParentFile();
                        // The file's folder is still there, so only the file itself failed, and a
                        // plain retry follows.
                        if (currentFileParent != null && currentFileParent.exists() && currentFileParent.canRead()) {
                            handler.postDelayed(retryTask, 1000L);
                            return;
                        }
                    }
                    // the folder is gone: rebuild the queue on the queue handler's looper
                    BaseQueueHandler queue = mediaSource;
                    // Posted without delay on the queue handler's own looper, unlike the retries,
                    // which go through the main-looper handler after 1 s.
                    new Handler(queue.looper).post(new PreloadTask(queue, player, new QueueRetryTask(0, PlaybackController.this)));
                    return;
                }
            }

            // the current disk is missing or unreadable
            String resetMessage = StringDecoder.decode(-49173080517294L, _strings) + new Date();
            ErrorReporter resetReporter = CrashReporter.getInstance().core;
            long resetLogTime = System.currentTimeMillis() - resetReporter.startTime;
            CrashlyticsController resetController = resetReporter.controller;
            resetController.backgroundWorker.submit(new SessionTimestampTask(resetController, resetLogTime, resetMessage));
            FirebaseAnalytics.getInstance(context).a(StringDecoder.decode(-49224620124846L, _strings), null);
            // The auto-resume flag is set before DelayedResumeTask is posted, so the task runs
            // with it already on.
            settings.setAutoResume(true);
            handler.postDelayed(new DelayedResumeTask(0, PlaybackController.this), 1000L);
        }

        @Override
        public void onMediaItemTransition(MediaItem mediaItem, int reason) {
            LOGGER.debug(StringDecoder.decode(-49684181625518L, StringTable.strings), reason);

            // Seeks and automatic transitions both load the new item; only an automatic one also
            // resets its stored progress to 0 and reports the state.
            if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_SEEK || reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO) {
                if (mediaItem != null) {
                    LOGGER.debug(StringDecoder.decode(-49873160186542L, StringTable.strings), mediaItem.mediaId);
                    // The handler is asked to load the item the player moved to, with
                    // LoadCompletedTask to run once loading is done.
                    mediaSource.ensureLoaded(player, mediaItem, new LoadCompletedTask(0, PlaybackController.this));
                }
            }
            if (mediaItem != null && reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO) {
                long newPosition = 0L;
                // An item reached by playing through starts from 0 next time instead of from a
                // stale saved position; an item reached by a seek keeps its saved progress.
                playerStateStore.saveProgress(mediaItem.mediaId, newPosition);

                if (listener != null) {
                    // Reported as playing when getPlayWhenReady() is true and paused otherwise;
                    // onPlayWhenReadyChanged and onPlaybackStateChanged use the same mapping.
                    int playbackStateEnum = player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
                    listener.notifyState(playbackStateEnum);
                }
            }
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            LOGGER.debug(StringDecoder.decode(-49559627573934L, StringTable.strings), playWhenReady, reason);
            // FFT analysis follows the play request, so it is on only while playback is wanted.
            fftProcessor.useFft = playWhenReady;

            if (!playWhenReady) {
                // Pausing flushes the delay processor and seeks in place, without the 50 ms sleep
                // that a seek discontinuity uses.
                restartPlayback(PlaybackController.this, false);
                // Read by rewindIfIdle to measure how long playback stayed paused.
                lastPauseTime = SystemClock.elapsedRealtime();
                // A pause asked for by the user or by a remote always stores false; any other
                // reason stores isResumable().
                boolean resumable = reason != Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST && reason != Player.PLAY_WHEN_READY_CHANGE_REASON_REMOTE && settings.isResumable();
                PreferenceManager.getDefaultSharedPreferences(settings.context).edit()
                        .putBoolean(StringDecoder.decode(-70068096412334L, StringTable.strings), resumable).apply();
            } else {
                // Playing again clears auto-resume and stores isResumable() under the key decoded
                // from the same value the pause branch uses.
                settings.setAutoResume(false);
                boolean state = settings.isResumable();
                var editor = PreferenceManager.getDefaultSharedPreferences(settings.context).edit();
                editor.putBoolean(StringDecoder.decode(-70068096412334L, StringTable.strings), state);
                editor.apply();
            }

            // report the new state to the callback
            if (playWhenReady) {
                if (listener != null) {
                    int playbackStateEnum = player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
                    listener.notifyState(playbackStateEnum);
                }
            }
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            LOGGER.info(StringDecoder.decode(-49443663456942L, StringTable.strings), playbackState);

            // READY saves the position and reports playing or paused; ENDED reports stopped; every
            // other state is ignored.
            if (playbackState == Player.STATE_READY) {
                // Each entry into READY saves progress, so the stored position tracks the last
                // point at which the player was ready.
                savePosition();

                if (listener != null) {
                    int playbackStateEnum = player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
                    listener.notifyState(playbackStateEnum);
                }
            } else {
                if (playbackState == Player.STATE_ENDED) {
                    if (listener != null) {
                        // ENDED maps to STOPPED regardless of getPlayWhenReady().
                        listener.notifyState(PlaybackStateCompat.STATE_STOPPED);
                    }
                }
            }
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
            // Stored for a discontinuity of any reason, not only seeks, so getLastPosition also
            // follows automatic transitions.
            lastPositionMs.set(newPosition.positionMs);
            // Only a seek with a real position change restarts, and that path sleeps 50 ms on
            // the calling thread.
            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                // Objects.equals compares the whole PositionInfo, so a seek that leaves the window
                // and position unchanged does not restart.
                if (!Objects.equals(oldPosition, newPosition)) {
                    // Runs on the callback's thread, so that thread is blocked for the 50 ms
                    // sleep.
                    restartPlayback(PlaybackController.this, true);
                }
            }
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            LOGGER.debug(StringDecoder.decode(-49306224503470L, StringTable.strings), shuffleModeEnabled);
            PlaybackState store = playerStateStore;
            var state = store.loadState();
            state.shuffle = shuffleModeEnabled;
            // Shuffle is persisted first because prepareSource reads it back from the store when
            // it chooses the handler.
            store.persistState(state);

            // The new handler is built for the current item with forceRefresh false, so in folder
            // repeat the root folder is recomputed from that item; refreshQueue then reloads
            // through that handler.
            prepareSource(getCurrentMediaId(), false);
            refreshQueue();
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            // Only a change of the playlist rebuilds the queue store from the player's items.
            if (reason != Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED) return;
            LOGGER.debug(StringDecoder.decode(-48631914637998L, StringTable.strings), player.getMediaItemCount());
            // The store is rebuilt from a fresh snapshot of the player's items and the current
            // index.
            loadPlaybackCache(loadQueueItems(player), player.getCurrentMediaItemIndex());
            var store = queueStore;
            // onItemsChanged runs while store.lock is held, and the cast requires the store's
            // listener to be a QueueListener.
            synchronized (store.lock) {
                var callback = store.listener;
                var items = store.snapshotItems();
                int index = store.position;
                ((QueueListener) callback).onItemsChanged(index, items);
            }
        }
    };
    public final KeyEventRecord keyEventRecord = new KeyEventRecord();

    public PlaybackController(PlayerSettings settings, PlaybackState playerStateStore, DiskScanner diskScanner, LastFmCoverSource dataSourceFactory, DiscogsCoverSource cacheManager, PlayerComponents mediaSourceFactories, DocumentImporter documentImporter, PlayerBroadcaster broadcaster) {
        this.settings = settings;
        this.playerStateStore = playerStateStore;
        this.diskScanner = diskScanner;
        this.dataSourceFactory = dataSourceFactory;
        this.cacheManager = cacheManager;
        this.mediaSourceFactories = mediaSourceFactories;
        this.documentImporter = documentImporter;
        this.broadcaster = broadcaster;
    }

    /**
     * Snapshot of getMediaItemAt(i) for every index below getMediaItemCount(), in player order.
     */
    private static ArrayList<MediaItem> loadQueueItems(ExoPlayer player) {
        // Sized to the count up front; the loop condition reads the count again on each pass.
        var out = new ArrayList<MediaItem>(player.getMediaItemCount());
        for (int i = 0; i < player.getMediaItemCount(); i++) {
            out.add(player.getMediaItemAt(i));
        }
        return out;
    }

    /**
     * Reconciles the queue store with a new item list under its lock. Example: with old queue A,
     * B, C and new queue B, D, the loaders of A and C are disposed and dropped, B keeps its
     * metadata entry, and D gets a null entry plus a new loader from createSource.
     */
    private void loadPlaybackCache(ArrayList<MediaItem> items, int index) {
        var out = queueStore;
        synchronized (out.lock) {
            out.initLoader();
            // Cancel and drop the loaders of items that left the queue.
            Iterator iterator = out.cache.keySet().iterator();
            while (iterator.hasNext()) {
                var item = (MediaItem) iterator.next();
                if (items.contains(item)) continue;
                var loader = (Disposable) out.cache.get(item);
                if (loader != null && !loader.isDisposed()) {
                    loader.dispose();
                }
                // Removing through the iterator keeps the keySet walk valid while entries are
                // dropped.
                iterator.remove();
            }
            // Keep known metadata, start loading for new items.
            LinkedHashMap<MediaItem, TrackMetadata> itemsByKey = new LinkedHashMap<>();
            for (MediaItem item : items) {
                // A kept item reuses its entry even when that entry is still null, and no second
                // loader is started for it.
                if (out.itemsByKey.containsKey(item)) {
                    itemsByKey.put(item, out.itemsByKey.get(item));
                    continue;
                }
                itemsByKey.put(item, null);
                out.cache.put(item, out.createSource(item));
            }
            // position, queue and itemsByKey are replaced together inside the lock, so getMetadata
            // and other lock holders see one consistent queue.
            out.position = index;
            out.queue = items;
            out.itemsByKey = itemsByKey;
        }
    }

    /**
     * With delay set, this blocks the calling thread for 50 ms. The logger is flushed with a 1000
     * ms delay before seekTo() is called with the current getCurrentPosition().
     */
    public static void restartPlayback(PlaybackController playback, boolean delay) {
        if (delay) {
            SystemClock.sleep(50L);
        }
        // It is the delay processor whose delayMs is set to 1000 and which is then flushed, before
        // seekTo() re-seeks to the current position.
        playback.delayProcessor.delayMs = 1000;
        playback.delayProcessor.flush();
        playback.player.seekTo(playback.player.getCurrentPosition());
    }

    /**
     * Loads path at the given position through the current handler, after disk checks. A null path
     * does nothing, mode 4 skips the checks, and a disk folder that no longer exists sets
     * auto-resume and loads nothing.
     */
    public void playFileAt(long position, String path, boolean forceItem) {
        if (path == null) {
            return;
        }
        LOGGER.info(StringDecoder.decode(-50513110313646L, StringTable.strings), path, position);
        PlaybackState store = playerStateStore;
        var mode = store.loadState().mode;
        FileEntry fileEntry = null;
        if (mode != 4) {
            fileEntry = store.getCurrentDisk();
            // No stored disk: the event is logged and reported, then a disk is looked up from the
            // file path.
            if (fileEntry.getPath() == null) {
                LOGGER.warn(StringDecoder.decode(-50697793907374L, StringTable.strings));
                var message = StringDecoder.decode(-50792283187886L, StringTable.strings) + path;
                ErrorReporter reporter = CrashReporter.getInstance().core;
                long logTime = System.currentTimeMillis() - reporter.startTime;
                CrashlyticsController controller = reporter.controller;
                controller.backgroundWorker.submit(new SessionTimestampTask(controller, logTime, message));
                var diskMessage = StringDecoder.decode(-50835232860846L, StringTable.strings) + fileEntry;
                ErrorReporter diskReporter = CrashReporter.getInstance().core;
                long diskLogTime = System.currentTimeMillis() - diskReporter.startTime;
                CrashlyticsController diskController = diskReporter.controller;
                diskController.backgroundWorker.submit(new SessionTimestampTask(diskController, diskLogTime, diskMessage));
                CrashReporter.getInstance().report(new Exception(StringDecoder.decode(-50886772468398L, StringTable.strings)));

                // check if the current path is indexed by a disk
                fileEntry = null;
                for (FileEntry entry : diskScanner.disks) {
                    // Matching is a plain string prefix, and the first disk in diskScanner.disks
                    // order wins; with no match fileEntry stays null, the checks below are
                    // skipped, and the path is still loaded.
                    if (path.startsWith(entry.getPath())) {
                        fileEntry = entry;
                        break;
                    }
                }
                if (fileEntry != null) {
                    // The disk that was found becomes the current disk for the stored mode.
                    store.setCurrentDisk(fileEntry, mode);
                }
            }
            if (fileEntry != null && fileEntry.getPath() != null) {
                File disk = new File(fileEntry.getPath());
                if (!disk.exists()) {
                    LOGGER.info(StringDecoder.decode(-50964081879726L, StringTable.strings));
                    FirebaseAnalytics.getInstance(context).a(StringDecoder.decode(-51088635931310L, StringTable.strings), null);
                    settings.setAutoResume(true);
                    return;
                }
                // In mode 1 a file that no longer exists is replaced by the disk root, so the
                // handler loads from the disk folder instead.
                if (mode == 1) {
                    File file = new File(path);
                    if (!file.exists()) {
                        path = fileEntry.getPath();
                    }
                }
            }
        }
        // Passes true, the requested position and forceItem; refreshQueue passes false,
        // Long.MIN_VALUE and false.
        mediaSource.enqueueLoad(player, path, true, position, forceItem);
    }

    /**
     * Chooses the source folder and handler type for targetPath and replaces mediaSource with a
     * new handler; the previous handler is not touched here.
     */
    public void prepareSource(String targetPath, boolean forceRefresh) {
        Looper mainLooper = context.getApplicationContext().getMainLooper();
        var playerState = playerStateStore;

        playerState.getCurrentDisk();
        String diskFolder = playerState.getCurrentDisk().getPath();
        // With no stored disk, the disk is found by path prefix as in playFileAt, except in mode
        // 4.
        if (diskFolder == null && targetPath != null && playerState.loadState().mode != 4) {
            for (FileEntry disk : this.diskScanner.disks) {
                if (targetPath.startsWith(disk.getPath())) {
                    diskFolder = disk.getPath();
                    break;
                }
            }
        }
        var repeatMode = playerState.loadState().repeatMode;
        String sourcePath = diskFolder;
        // Folder repeat narrows the source to a folder. Example without forceRefresh: targetPath
        // /music/a/b.mp3 is a file, so /music/a is used and stored as rootFolder. With
        // forceRefresh the stored rootFolder is reused, or the disk folder when none is stored.
        if (repeatMode == RepeatMode.FOLDER && targetPath != null) {
            if (forceRefresh) {
                // resolve root folder if needed
                var rootFolder = playerState.loadState().rootFolder;
                if (rootFolder != null) {
                    sourcePath = rootFolder;
                }
                LOGGER.debug(StringDecoder.decode(-51582557170350L, StringTable.strings), sourcePath);
            } else {
                File original = new File(targetPath);
                if (original.isFile()) {
                    sourcePath = original.getParent();
                } else {
                    sourcePath = targetPath;
                }
                var state = playerState.loadState();
                state.rootFolder = sourcePath;
                playerState.persistState(state);
            }
        }
        LOGGER.info(StringDecoder.decode(-51754355862190L, StringTable.strings), playerState.loadState().repeatMode, sourcePath, targetPath);

        int playbackMode = playerState.loadState().mode;
        var shuffleModeEnabled = playerState.loadState().shuffle;
        var repeatMode2 = playerState.loadState().repeatMode;
        PlayerComponents mediaSourceFactory = this.mediaSourceFactories;
        // Mode 2 builds PlaylistWindowLoader and mode 4 builds QueueHandler, both with the shuffle
        // flag. Any other mode builds ShuffledMediaSource when shuffle is on, and
        // LocalQueueHandler with the repeat mode otherwise. Each handler gets the main looper.
        this.mediaSource = playbackMode != 2 ?
                (playbackMode != 4 ?
                    (shuffleModeEnabled ? new ShuffledMediaSource(sourcePath, mediaSourceFactory.itemMapper, mainLooper) :
                        new LocalQueueHandler(sourcePath, repeatMode2, mainLooper)) :
                    new QueueHandler(mediaSourceFactory.library, shuffleModeEnabled, mainLooper)) :
                new PlaylistWindowLoader(mediaSourceFactory.trackHistory, shuffleModeEnabled, mainLooper);
    }

    @Override
    public int getLastPosition() {
        // Narrowed to int, so positions over Integer.MAX_VALUE ms, about 24.8 days, wrap.
        return (int) lastPositionMs.get();
    }

    public int getAudioSessionId() {
        return player.getAudioSessionId();
    }

    public String getCurrentMediaId() {
        // Falls back to the stored current file while getCurrentMediaItem() is null.
        return player.getCurrentMediaItem() != null ? player.getCurrentMediaItem().mediaId : playerStateStore.getCurrentFile();
    }

    /**
     * Runs only when isPlaying() is false: with a current item it rewinds and continues, otherwise it
     * reloads the stored file at the stored position. With no stored file nothing happens.
     */
    public void resumePlayback() {
        LOGGER.debug(StringDecoder.decode(-51131585604270L, StringTable.strings));
        // While playing, nothing changes and only the second debug line is logged.
        if (!player.isPlaying()) {
            if (player.getCurrentMediaItem() != null) {
                // With a current item, playback resumes in place, after the idle rewind check.
                rewindIfIdle();
            } else {
                PlaybackState playerState = playerStateStore;
                var current = playerState.getCurrentFile();
                if (current != null) {
                    var state = playerState.loadState();
                    PlaybackState.logger.debug(StringDecoder.decode(-69479685892782L, StringTable.strings), state.currentPosition);
                    // The stored position and file go through playFileAt with forceItem true.
                    playFileAt(state.currentPosition, current, true);
                }
            }
            return;
        }
        LOGGER.debug(StringDecoder.decode(-51204600048302L, StringTable.strings));
    }

    /**
     * Prepares and plays in every case. The seek back happens only with rewind enabled, a recorded
     * pause more than 60 s ago, and a position past 500 ms. Example: paused 90 s at 45 s seeks to
     * 25 s, and at 12 s it seeks to 0.
     */
    public void rewindIfIdle() {
        if (settings.isRewindEnabled()) {
            long now = SystemClock.elapsedRealtime();
            long elapsed = now - lastPauseTime;
            var currentPosition = this.player.getCurrentPosition();
            if (elapsed > 60_000 && lastPauseTime != 0 && currentPosition > 500) {
                LOGGER.info(StringDecoder.decode(-50401441163950L, StringTable.strings), elapsed);
                long newPos = Math.max(0, currentPosition - 20 * 1000);
                player.seekTo(newPos);
            }
        }
        player.prepare();
        player.play();
    }

    /**
     * Trims the player to its current item, then reloads the queue around it; nothing happens
     * while getCurrentMediaItem() is null.
     */
    public void refreshQueue() {
        MediaItem currentItem = player.getCurrentMediaItem();
        if (currentItem != null) {
            // Example: with items A, B, C, D and C current at index 2, this drops A and B, leaving
            // C, D with C at index 0.
            player.removeMediaItems(0, player.getCurrentMediaItemIndex());
            // The index and count are read again after the first removal, so this call uses the updated
            // values.
            player.removeMediaItems(player.getCurrentMediaItemIndex() + 1, player.getMediaItemCount());
            // Continuing the example, the second removal dropped D, so only C remains, and the
            // handler loads from C's mediaId.
            mediaSource.enqueueLoad(player, currentItem.mediaId, false, Long.MIN_VALUE, false);
        }
    }

    /**
     * Restarts metadata loading for finished items that lack artwork, or for every finished item
     * when shouldRefresh() is true. It runs only when either of two preference flags is set.
     */
    public void refreshStaleCache() {
        var out = queueStore;
        var _strings = StringTable.strings;
        var key = StringDecoder.decode(-70282844777134L, _strings);
        var preferences = PreferenceManager.getDefaultSharedPreferences(out.config.context);
        var key2 = StringDecoder.decode(-70360154188462L, _strings);
        if (preferences.getBoolean(key, false) ||
                PreferenceManager.getDefaultSharedPreferences(out.config.context).getBoolean(key2, false)) {
            synchronized (out.lock) {
                out.initLoader();
                // The pending entry is handled first, using its own metadata value rather than its
                // itemsByKey entry.
                var pending = out.pending;
                if (pending != null) {
                    var playerItem = pending.key;
                    var metadata = pending.value;
                    var loader = (Disposable) out.cache.get(playerItem);
                    // A disposed loader marks a finished load; a loader still running, or a
                    // missing metadata value, leaves the item alone.
                    if (metadata != null && loader != null && loader.isDisposed()) {
                        // reload finished items that have no artwork, or all of them when required
                        boolean hasArt = metadata.cover != null;
                        if (!hasArt || out.config.shouldRefresh()) {
                            out.cache.put(playerItem, out.createSource(playerItem));
                        }
                    }
                }
                // The 50 ms sleep is taken while out.lock is held, so getMetadata and queue
                // rebuilds wait for it.
                SystemClock.sleep(50);
                // put here only replaces the values of keys already present, so the keySet being
                // walked gains no keys.
                for (MediaItem playerItem : (Set<MediaItem>) out.cache.keySet()) {
                    var metadata = out.itemsByKey.get(playerItem);
                    var loader = (Disposable) out.cache.get(playerItem);
                    if (metadata != null && loader != null && loader.isDisposed()) {
                        boolean hasArt = metadata.cover != null;
                        if (!hasArt || out.config.shouldRefresh()) {
                            out.cache.put(playerItem, out.createSource(playerItem));
                        }
                    }
                }
            }
        }
    }

    /**
     * Saves the current player position to persistent storage.
     */
    public void savePosition() {
        LOGGER.debug(StringDecoder.decode(-51273319525038L, StringTable.strings));
        var key = player.getCurrentMediaItem();
        if (key != null) {
            var position = player.getCurrentPosition();
            if (settings.isRewindEnabled()) {
                // Example with rewind on: 65 s is saved as 45 s and 15 s as 0, so resuming from
                // storage starts a little earlier.
                position = Math.max(0, position - 20 * 1000);
            }
            LOGGER.debug(StringDecoder.decode(-51384988674734L, StringTable.strings), key.mediaId, position);
            playerStateStore.saveProgress(key.mediaId, position);
        }
    }

    /**
     * The supertype of PlaybackNotifier, the listener's type.
     */
    public interface StateCallback {
    }
}
