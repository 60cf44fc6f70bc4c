/*
 * View model for the liked tracks list. It keeps the current playlist Leg and publishes it for the
 * screen. Every playback change queues a LoadPlaylistTask on a single worker thread. Storage
 * events from the application's event stream go to a ForwardingConsumer of kind 1 that holds this
 * model. onCleared removes the listener, disposes the subscription and shuts down the executor.
 */
package app.playback4;

import android.app.Application;

import com.fenleno.car.mp3carplayer.PlayerApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.content.Intent;


import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import javax.inject.Provider;
import mapping.ItemMapper;
import app.media2.ForwardingConsumer;
import app.player2.DiskScanner;
import app.player2.PlaybackState;
import app.player2.PlayerServiceController;
import app.player2.TrackHistory;
import bidi.BusErrorLogger;
import routes.Leg;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LikedTracksViewModel extends androidx.lifecycle.AndroidViewModel implements PlaybackState.StateListener {
    public static final Logger LOG = LoggerFactory.getLogger(LikedTracksViewModel.class);
    /**
     * One worker thread runs tasks in submission order, so two playlist updates never interleave.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Not final: it stays null until assigned, and playlistLiveData carries it to observers.
     */
    public Leg currentPlaylist;
    public final androidx.lifecycle.MutableLiveData<Leg> playlistLiveData = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<SingleEvent<Void>> messageLiveData = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<com.google.android.exoplayer2.Player> playerLiveData = new androidx.lifecycle.MutableLiveData<>();
    public final PlaybackState playbackState;
    public final PlayerServiceController serviceController;
    public final TrackHistory trackHistory;
    /**
     * Only the provider is kept, so the disk scanner is resolved when a caller invokes get.
     */
    public final Provider<DiskScanner> diskScannerProvider;

    public final ItemMapper itemMapper;

    public final Disposable request;

    public LikedTracksViewModel(Application application) {
        super(application);
        new androidx.lifecycle.MutableLiveData<>();
        PlayerApplication app = (PlayerApplication)application;
        this.playbackState = app.appComponent.playbackState();
        this.serviceController = app.appComponent.playerServiceController();
        this.trackHistory = app.appComponent.trackHistory();
        this.diskScannerProvider = app.appComponent.diskScannerProvider;
        this.itemMapper = app.appComponent.itemMapperProvider.get();

        // Registering here means every state change queues a LoadPlaylistTask on the executor.
        this.playbackState.addListener(this);
        // Publishes the player once at construction; this class sets it nowhere else.
        this.playerLiveData.postValue(this.serviceController.getPlayer());

        Observable<Intent> bus = app.appComponent.storageEventsProvider.get();
        ForwardingConsumer consumer = new ForwardingConsumer(1, this);
        // Errors from the event stream go to this logger, not to RxJava's global error handler.
        BusErrorLogger errorLogger = new BusErrorLogger();
        // getClass throws NullPointerException if the stream is null, which happens before any
        // subscription is made.
        bus.getClass();
        // The subscription is kept in request so onCleared can cancel it.
        this.request = bus.subscribe(consumer, errorLogger);
    }

    @Override
    public final void onStateChanged() {
        this.executor.execute(new LoadPlaylistTask(this));
    }

    @Override
    public final void onCleared() {
        this.playbackState.removeListener(this);
        Disposable request = this.request;
        // A subscription that is already disposed is skipped, so dispose runs at most once.
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
        // Tasks already queued still run after shutdown. Only new submissions are refused.
        this.executor.shutdown();
    }
}
