/*
 * Runs playback as a long-lived service. onCreate builds the player with an FFT tap and a delay
 * stage in its audio sink, wires the player and a media session into the shared
 * PlaybackController, and prepares the stored file. The controller then calls back through
 * notifyState, which refreshes the notification and the widgets. The queue store calls
 * onItemsChanged, which publishes the queue and posts track changes to the main thread. Start
 * intents move the service to the foreground and restore or resume state, and onDestroy undoes the
 * wiring in reverse order.
 */
package com.fenleno.car.mp3carplayer.framework.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.media.session.MediaButtonReceiver;

import app.crypto.StringTable;
import app.di.PlayerComponent;
import app.model.TrackMetadata;
import app.notification.PlaybackNotifier;
import app.player.CustomRenderersFactory;
import app.player.MediaDescriptionProvider;
import app.player.MediaMetadataProvider;
import app.player.PlaybackController;
import app.player.PlayerBroadcaster;
import app.player.QueueListener;
import app.player.datasource.ProxyDataSourceFactory;
import app.player.internal.OverlayWindow;
import app.player.internal.WidgetUpdateTask;
import app.player.internal.SongNotifier;
import app.player.internal.StopServiceConsumer;
import app.player.state.ProfileRepositories;
import app.player2.PlayerServiceController;
import app.player2.PlayerSettings;
import app.util.LayoutServiceHelper;
import app.visualizer.DelayAudioProcessor;
import app.visualizer.FftAudioProcessor;
import media.TrackInfo;
import app.events.QueueState;
import queue.QueueEntry;
import service.ServiceConnector;
import strings.StringDecoder;

import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.MainActivity;
import com.fenleno.car.mp3carplayer.ui.widget.PlayerWidgetProvider;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The media-playback service: owns the player (with the FFT tap and the delay processor in its
 * audio sink), the media session, the notification (id 1234) and the widget updates. The app binds
 * to it through LocalBinder and starts it with its start actions or media-button intents.
 */
public class PlayerService extends Service implements PlaybackNotifier, QueueListener,
        MediaSessionConnector.PlaybackPreparer {
    public static final Logger LOG = LoggerFactory.getLogger(PlayerService.class);
    /**
     * One id serves both the foreground notification and the later plain updates, so each update
     * replaces the same entry.
     */
    public static final int NOTIFICATION_ID = 1234;
    public static final String CHANNEL_ID = "playback";
    public final LocalBinder binder = new LocalBinder(this);
    /**
     * Main-looper handler: currentTrack is written, and the song notifier run, only through posts
     * to it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread runs the widget updates off the main thread, in the order notifyState
     * queues them; onDestroy shuts it down.
     */
    public final ExecutorService widgetExecutor = Executors.newSingleThreadExecutor();
    public final SongNotifier songNotifier = new SongNotifier(this);
    /**
     * Set in onCreate from the component; every other method assumes onCreate has already run.
     */
    public PlaybackController playbackController;
    public NotificationManager notificationManager;
    public PlayerSettings settings;
    public OverlayWindow overlayWindow;
    public PlayerBroadcaster broadcaster;
    /**
     * Kept from onCreate so that onDestroy stops the broadcast with the same id it started.
     */
    public int audioSessionId;
    /**
     * The last track announced; buildNotification reads it, so a notification built before any
     * queue metadata arrives shows the unknown title.
     */
    public TrackInfo currentTrack;

    /**
     * Trimmed text, or the empty default when it is null or blank.
     */
    public static String trimOrDefault(String value) {
        // Examples: "  Song " gives "Song", and null gives an empty string.
        return value == null ? "" : value.trim();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PlayerComponent component = ((PlayerApplication) getApplication()).appComponent;
        playbackController = component.playbackControllerProvider.get();
        settings = component.playerSettingsProvider.get();
        overlayWindow = component.overlayWindowProvider.get();
        broadcaster = component.playerBroadcasterProvider.get();
        notificationManager = getSystemService(NotificationManager.class);
        // Low importance keeps the playback notification silent; creating the channel again on
        // each create leaves an existing one in place.
        notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                getString(R.string.playback_channel), NotificationManager.IMPORTANCE_LOW));

        PlaybackController controller = playbackController;
        FftAudioProcessor fftProcessor = new FftAudioProcessor();
        DelayAudioProcessor delayProcessor = new DelayAudioProcessor();
        // The sink runs its processors in array order, so the FFT sees the audio before the delay
        // stage acts on it.
        DefaultAudioSink audioSink = new DefaultAudioSink.Builder(this)
                .setAudioProcessors(new AudioProcessor[]{fftProcessor, delayProcessor}).build();
        // Media is read through ProxyDataSourceFactory, which is given the controller, so every
        // source the player opens goes through it.
        ExoPlayer player = new ExoPlayer.Builder(this, new CustomRenderersFactory(this, audioSink),
                new DefaultMediaSourceFactory(new ProxyDataSourceFactory(this, getContentResolver(), controller))).build();
        // The controller is wired before the session connector gets the player and before
        // initialized turns true, so nothing reaches a half-built controller.
        controller.player = player;
        controller.context = this;
        controller.fftProcessor = fftProcessor;
        controller.delayProcessor = delayProcessor;
        // The queue store is built from the controller's own factories and settings; making this
        // service its listener routes metadata changes to onItemsChanged.
        controller.queueStore = new app.playback.QueueMetadataStore(controller.dataSourceFactory,
                controller.cacheManager, controller.settings, controller.documentImporter);
        controller.queueStore.listener = this;
        controller.mediaSession = new MediaSessionCompat(this, CHANNEL_ID);
        controller.mediaSessionConnector = new MediaSessionConnector(controller.mediaSession);
        controller.mediaSessionConnector.setQueueNavigator(new MediaDescriptionProvider(controller.mediaSession));
        controller.mediaSessionConnector.setMediaMetadataProvider(new MediaMetadataProvider(this, controller.queueStore));
        // Registering this service as the preparer makes a play on an idle player reach onPrepare.
        controller.mediaSessionConnector.setPlaybackPreparer(this);
        controller.mediaSessionConnector.setPlayer(player);
        controller.mediaSession.setActive(true);
        // The controller reports state changes to notifyState through this listener.
        controller.listener = this;
        player.addListener(controller.playerListener);
        controller.initialized = true;
        audioSessionId = controller.getAudioSessionId();
        broadcaster.startBroadcast(audioSessionId);
        // A start with no window open (the ignition, a media button) points the stores at the
        // active profile as the main view model does; then the queue source is built for the
        // stored file, so that play resumes it after any start.
        if (controller.playerStateStore.profileId == -1) {
            // Reached only when profileId is -1, meaning no profile is chosen yet; otherwise the
            // stores keep the profile they already point at.
            new ProfileRepositories(component.trackHistory(), component.recentDiskStoreProvider.get(),
                    controller.playerStateStore, component.trackCounterProvider.get(), settings)
                    .selectStoredProfile(this);
        }
        controller.prepareSource(controller.playerStateStore.getCurrentFile(), true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent matches no branch and does nothing.
        String action = intent != null ? intent.getAction() : null;
        if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
            // MediaButtonReceiver starts the service with startForegroundService: the notification
            // goes in the foreground at once.
            LayoutServiceHelper.startForegroundNotification(this, buildNotification(playbackController.player.isPlaying()
                    ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED));
            // The key event goes to the media session, which turns it into a player command.
            MediaButtonReceiver.handleIntent(playbackController.mediaSession, intent);
        } else if (StringDecoder.decode(-84258668358318L, StringTable.table).equals(action)) {
            // Started in the foreground by the car's ignition: it must show the notification at once.
            LayoutServiceHelper.startForegroundNotification(this, buildNotification(PlaybackStateCompat.STATE_PAUSED));
            // Restoring first makes the resume play the stored file from its stored position.
            restoreState();
            if (settings.isResumable()) {
                playbackController.resumePlayback();
            }
        } else if (StringDecoder.decode(-61418032278190L, StringTable.table).equals(action)) {
            // This action only restores state; it neither enters the foreground nor starts
            // playback.
            restoreState();
        }
        // Not sticky: once killed, the service is not recreated until something starts it again.
        return START_NOT_STICKY;
    }

    /**
     * Loads the stored file, repeat and shuffle modes and position, through the service controller
     * that the app uses once bound.
     */
    public void restoreState() {
        // The connector is given this service's own binder, so PlayerServiceController works as if
        // bound, without a real bind.
        ServiceConnector connector = new ServiceConnector(this);
        connector.binder = binder;
        new PlayerServiceController(connector).restoreState();
    }

    /**
     * PLAY from a media button or a head unit on an idle player resumes as the play button does;
     * no other prepare action is offered.
     */
    @Override
    public void onPrepare(boolean playWhenReady) {
        playbackController.resumePlayback();
    }

    @Override
    public long getSupportedPrepareActions() {
        // Zero advertises no prepare actions, so the three prepare-from callbacks below are not
        // offered to controllers and do nothing.
        return 0L;
    }

    @Override
    public void onPrepareFromMediaId(String mediaId, boolean playWhenReady, Bundle extras) {
    }

    @Override
    public void onPrepareFromSearch(String query, boolean playWhenReady, Bundle extras) {
    }

    @Override
    public void onPrepareFromUri(Uri uri, boolean playWhenReady, Bundle extras) {
    }

    @Override
    public boolean onCommand(Player player, String command, Bundle extras, ResultReceiver cb) {
        // False reports that no custom command is handled.
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets the same binder, and through it this instance.
        return binder;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // While playing, the service stays alive after the task is swiped away; otherwise
        // StopServiceConsumer handles the root intent.
        if (!playbackController.player.isPlaying()) {
            new StopServiceConsumer(this).accept(rootIntent);
        }
    }

    @Override
    public void onDestroy() {
        PlaybackController controller = playbackController;
        // initialized drops first, so the controller reads as unusable for the whole teardown.
        controller.initialized = false;
        broadcaster.stopBroadcast(audioSessionId);
        // The connector lets go of the player before the session is released, and the listener is
        // removed before the player is released, so no callback reaches a released object.
        controller.mediaSessionConnector.setPlayer(null);
        controller.mediaSession.release();
        controller.player.removeListener(controller.playerListener);
        controller.player.release();
        // shutdown accepts no new widget tasks but lets the queued ones finish.
        widgetExecutor.shutdown();
        super.onDestroy();
    }

    /**
     * state is a PlaybackStateCompat value: 3 playing, 2 paused, 1 ended. Playing keeps the service
     * in the foreground.
     */
    @Override
    public void notifyState(int state) {
        Notification notification = buildNotification(state);
        // Only the playing state calls the foreground helper; paused or ended just replaces the
        // notification under the same id.
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            LayoutServiceHelper.startForegroundNotification(this, notification);
        } else {
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
        // Widgets are refreshed on every state change, one at a time, on the single worker.
        widgetExecutor.execute(new WidgetUpdateTask(this, state));
    }

    /**
     * The queue store's metadata changed: the queue goes to the app's screens, and a new current
     * track to the widgets, the notification and the song-change overlay, on the main thread.
     */
    @Override
    public void onItemsChanged(int index, ArrayList items) {
        // Each entry pairs a metadata item with the queue item at the same index; a null metadata
        // item leaves only the media id set.
        List<MediaItem> queue = playbackController.queueStore.queue;
        ArrayList<QueueEntry> entries = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            QueueEntry entry = new QueueEntry();
            entry.mediaId = queue.get(i).mediaId;
            TrackMetadata metadata = (TrackMetadata) items.get(i);
            if (metadata != null) {
                entry.title = metadata.title;
                entry.artist = metadata.artist;
                entry.album = metadata.album;
                entry.cover = metadata.cover;
                entry.thumbnail = metadata.thumbnail;
            }
            entries.add(entry);
        }
        // The queue is published on every change, even when the index is out of range or its
        // metadata is missing.
        playbackController.queueState.onNext(new QueueState(index, entries));
        // An index of -1, one past the end, or one pointing at unloaded metadata stops here and
        // leaves the current track and the overlay unchanged.
        if (index < 0 || index >= items.size() || items.get(index) == null) {
            return;
        }
        TrackMetadata metadata = (TrackMetadata) items.get(index);
        TrackInfo track = new TrackInfo(metadata.cover, metadata.title, metadata.artist);
        // The compare and the write both happen on the main thread, so currentTrack has a single
        // writer.
        handler.post(() -> {
            TrackInfo last = currentTrack;
            // Artwork is compared by reference, so the same title and artist with a newly decoded
            // bitmap count as a new track and are announced again.
            if (last != null && last.artwork == track.artwork && Objects.equals(last.title, track.title)
                    && Objects.equals(last.artist, track.artist)) {
                return;
            }
            currentTrack = track;
            songNotifier.accept(track);
        });
    }

    public Notification buildNotification(int state) {
        // Any state other than playing gets the play button, which sends ACTION_PLAY.
        boolean playing = state == PlaybackStateCompat.STATE_PLAYING;
        TrackInfo track = currentTrack;
        // Tapping the notification opens MainActivity; request code 0 with the same intent makes
        // every build reuse one pending intent.
        PendingIntent openApp = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        // Each action is a media-button pending intent, so a tap comes back as a media-button
        // start handled by onStartCommand; all three actions, indices 0 to 2, stay in the compact
        // view.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(playing ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                .setContentIntent(openApp)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .addAction(android.R.drawable.ic_media_previous, null,
                        MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS))
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play, null,
                        MediaButtonReceiver.buildMediaButtonPendingIntent(this, playing ? PlaybackStateCompat.ACTION_PAUSE : PlaybackStateCompat.ACTION_PLAY))
                .addAction(android.R.drawable.ic_media_next, null,
                        MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_SKIP_TO_NEXT))
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(playbackController.mediaSession.getSessionToken())
                        .setShowActionsInCompactView(0, 1, 2));
        // Without a track the title shows the unknown text, with no artist and no artwork.
        if (track != null) {
            builder.setContentTitle(trimOrDefault(track.title)).setContentText(trimOrDefault(track.artist))
                    .setLargeIcon(track.artwork);
        } else {
            builder.setContentTitle(getString(R.string.unknown));
        }
        return builder.build();
    }

    /**
     * Shows play or pause on every placed widget, and the track's cover when one is given.
     */
    public void updateWidgets(TrackInfo track, boolean playing) {
        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        // With no widget placed, the id array is empty.
        int[] ids = manager.getAppWidgetIds(new ComponentName(this, PlayerWidgetProvider.class));
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.svc_comp_widget_player);
        views.setViewVisibility(R.id.play, playing ? View.GONE : View.VISIBLE);
        views.setViewVisibility(R.id.pause, playing ? View.VISIBLE : View.GONE);
        if (track != null && track.artwork != null) {
            views.setImageViewBitmap(R.id.track_artist_logo, track.artwork);
        }
        // A partial update changes only the play, pause and cover views, so without artwork the
        // cover already shown stays.
        manager.partiallyUpdateAppWidget(ids, views);
    }

    public static final class LocalBinder extends Binder {
        /**
         * Gives clients in the same process the running service instance directly.
         */
        public final PlayerService service;

        public LocalBinder(PlayerService service) {
            this.service = service;
        }

        public PlayerService getService() {
            return service;
        }
    }
}
