/*
 * Holds the Provider fields that wire the player's objects together, plus accessors for the few
 * that other code reads directly. The provider fields are public and not final, so they are
 * assigned from outside this class before use; an accessor called while its field is still null
 * throws NullPointerException. Each accessor calls get() afresh, so whether callers share one
 * instance depends on the provider behind it. updateFlags is the exception: one object created
 * with the component.
 */
package app.di;

import android.content.Intent;
import android.content.SharedPreferences;

import app.billing.BillingManager;
import app.library.DatabaseHolder;
import app.library.DocumentImporter;
import app.mediastore.LastFmCoverSource;
import app.license.LicenseManager;
import app.license.PurchaseStore;
import app.player.PlaybackController;
import app.player.PlayerBroadcaster;
import app.player.internal.OverlayWindow;
import app.player2.DiskScanner;
import app.player2.KeyedCache;
import app.player2.PlaybackState;
import app.player2.PlayerServiceController;
import app.player2.PlayerSettings;
import app.player2.RecentDiskStore;
import app.player2.ProfileCreator;
import app.player2.TrackHistory;
import app.playback2.PlayerComponents;
import app.webcover.DiscogsCoverSource;

import com.fenleno.car.mp3carplayer.database.PlayerDatabase;

import config.ConfigStore;

import configstore.ConfigStoreHolder;

import io.reactivex.rxjava3.core.Observable;

import javax.inject.Provider;

import library.UpdateFlags;

import mapping.ItemMapper;

import storage.FileScanner;

public final class PlayerComponent {
    /**
     * get() reads a FileSearcher's rootPath as a Context.
     */
    public AppContextProvider contextProvider;
    public Provider<DiskScanner> diskScannerProvider;
    public Provider<FileScanner> fileScannerProvider;
    public Provider<KeyedCache> keyedCacheProvider;
    public Provider<PlayerDatabase> playerDatabaseProvider;
    public Provider<PlaybackState> playbackStateProvider;
    public Provider<PlayerSettings> playerSettingsProvider;
    /** Media mount and eject broadcasts. */
    public Provider<Observable<Intent>> storageEventsProvider;
    public Provider<PlayerServiceController> playerServiceControllerProvider;
    public Provider<LastFmCoverSource> lastFmCoverSourceProvider;
    public Provider<DiscogsCoverSource> discogsCoverSourceProvider;
    public Provider<TrackHistory> trackHistoryProvider;
    public Provider<DocumentImporter> documentImporterProvider;
    public Provider<ItemMapper> itemMapperProvider;
    public Provider<PlayerComponents> playerComponentsProvider;
    public Provider<PlayerBroadcaster> playerBroadcasterProvider;
    public Provider<PlaybackController> playbackControllerProvider;
    public Provider<BillingManager> billingManagerProvider;
    public Provider<SharedPreferences> sharedPreferencesProvider;
    public Provider<PurchaseStore> purchaseStoreProvider;
    public Provider<LicenseManager> licenseManagerProvider;
    public Provider<RecentDiskStore> recentDiskStoreProvider;
    public Provider<ConfigStoreHolder> configStoreHolderProvider;
    public Provider<ConfigStore> configStoreProvider;
    public Provider<ProfileCreator> trackCounterProvider;
    public Provider<DatabaseHolder> databaseHolderProvider;
    public Provider<OverlayWindow> overlayWindowProvider;
    /** Whether an in-app update flow was started in this process. */
    public final UpdateFlags updateFlags = new UpdateFlags();

    /**
     * Returns whatever playbackStateProvider yields on this call; no value is held here.
     */
    public final PlaybackState playbackState() {
        return playbackStateProvider.get();
    }

    public final PlayerSettings playerSettings() {
        return playerSettingsProvider.get();
    }

    /**
     * Like the other provider accessors, this needs playerServiceControllerProvider to be assigned
     * first.
     */
    public final PlayerServiceController playerServiceController() {
        return playerServiceControllerProvider.get();
    }

    public final TrackHistory trackHistory() {
        return trackHistoryProvider.get();
    }

    /**
     * Unlike the other accessors, this skips any provider and returns the same UpdateFlags object
     * on every call.
     */
    public final UpdateFlags updateFlags() {
        return updateFlags;
    }
}
