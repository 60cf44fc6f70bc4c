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

public final class MainViewModel2 extends androidx.lifecycle.b_2 implements PlaybackState.StateListener {
    public static final Logger LOG = LoggerFactory.getLogger(MainViewModel2.class);
    /**
     * One worker thread runs tasks in submission order, so two playlist updates never interleave.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public Leg currentPlaylist;
    public final androidx.lifecycle.s_2<Leg> playlistLiveData = new androidx.lifecycle.s_2<>();
    public final androidx.lifecycle.s_2<SingleEvent<Void>> messageLiveData = new androidx.lifecycle.s_2<>();
    public final androidx.lifecycle.s_2<com.google.android.exoplayer2.Player> playerStateLiveData = new androidx.lifecycle.s_2<>();
    public final PlaybackState playbackState;
    public final PlayerServiceController serviceController;
    public final TrackHistory trackHistory;
    public final Provider<DiskScanner> playlistTrackMapper;

    public final ItemMapper itemMapper;

    public final Disposable request;

    public MainViewModel2(Application application) {
        super(application);
        new androidx.lifecycle.s_2<>();
        PlayerApplication app = (PlayerApplication)application;
        this.playbackState = app.appComponent.playbackState();
        this.serviceController = app.appComponent.playerServiceController();
        this.trackHistory = app.appComponent.trackHistory();
        this.playlistTrackMapper = app.appComponent.diskScannerProvider;
        this.itemMapper = app.appComponent.itemMapperProvider.get();

        PlaybackState state = this.playbackState;
        // Registering here means every state change queues a LoadPlaylistTask on the executor.
        state.addListener(this);
        // Publishes the player once at construction; this class sets it nowhere else.
        this.playerStateLiveData.j(this.serviceController.getPlayer());

        Observable<Intent> bus = app.appComponent.listenerRegistryProvider.get();
        ForwardingConsumer consumer = new ForwardingConsumer(1, this);
        BusErrorLogger errorLogger = new BusErrorLogger();
        bus.getClass();
        // The subscription is kept in request so onCleared can cancel it.
        Disposable request = bus.subscribe(consumer, errorLogger);
        this.request = request;
    }

    @Override
    public final void onStateChanged() {
        ExecutorService exec = this.executor;
        LoadPlaylistTask task = new LoadPlaylistTask(this);
        exec.execute(task);
    }

    @Override
    public final void h() {
        this.playbackState.removeListener(this);
        Disposable request = this.request;
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
        this.executor.shutdown();
    }
}
