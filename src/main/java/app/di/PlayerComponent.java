package app.di;

import android.content.Intent;
import android.content.SharedPreferences;

import app.billing.BillingManager;
import app.library.DatabaseHolder;
import app.library.DocumentImporter;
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
import app.player2.TrackCounter;
import app.player2.TrackHistory;
import app.playback2.PlayerComponents;

import com.fenleno.car.mp3carplayer.database.PlayerDatabase;

import config.ConfigStore;

import configstore.ConfigStoreHolder;

import io.reactivex.rxjava3.core.Observable;

import javax.inject.Provider;

import library.UpdateFlags;

import mapping.ItemMapper;

import storage.FileScanner;

/**
 * Holds providers for the player graph. The fields start null, so a getter called before its
 * provider is assigned throws NullPointerException. Whether repeated calls share one instance
 * depends on the provider assigned.
 */
// ComponentBuilder sets the providers; the fields after updateFlags hold the same providers under
// the names their callers use.
public final class PlayerComponent {
    /**
     * get() on this listener reads a FileSearcher's rootPath as a Context.
     */
    public SnackbarInsetsListener contextProvider;
    public Provider<DiskScanner> diskScannerProvider;
    public Provider<FileScanner> fileScannerProvider;
    public Provider<KeyedCache> coreValueProvider;
    public Provider<PlayerDatabase> playerDatabaseProvider;
    public Provider<PlaybackState> playbackStateProvider;
    public Provider<PlayerSettings> playerSettingsProvider;
    /** Media mount and eject broadcasts. */
    public Provider<Observable<Intent>> coreClientProvider;
    public Provider<PlayerServiceController> playerServiceControllerProvider;
    public Provider dataSourceFactoryProvider;
    public Provider serviceConnectionHolderProvider;
    public Provider<TrackHistory> trackHistoryProvider;
    public Provider<DocumentImporter> documentImporterProvider;
    public Provider<ItemMapper> itemMapperProvider;
    public Provider<PlayerComponents> playerComponentsProvider;
    public Provider<PlayerBroadcaster> playerBroadcasterProvider;
    public Provider<PlaybackController> playbackControllerProvider;
    public Provider<BillingManager> preferenceStoreFactory;
    public Provider<SharedPreferences> sharedPreferencesProvider;
    public Provider<PurchaseStore> preferenceRepositoryProvider;
    public Provider<LicenseManager> preferencesManagerProvider;
    public Provider<RecentDiskStore> recentDiskStoreProvider;
    public Provider<ConfigStoreHolder> configStoreHolderProvider;
    public Provider<ConfigStore> scanControllerProvider;
    public Provider<TrackCounter> trackCounterProvider;
    public Provider<DatabaseHolder> databaseHolderProvider;
    public Provider<OverlayWindow> overlayWindowProvider;
    /** Whether an in-app update flow was started in this process. */
    public final UpdateFlags updateFlags = new UpdateFlags();

    public Provider<Observable<Intent>> listenerRegistryProvider;
    public Provider<KeyedCache> keyedCacheProvider;
    public Provider<PlayerDatabase> databaseProvider;
    public Provider<DocumentImporter> importerProvider;
    public Provider<PlaybackController> sessionProvider;
    public Provider<PurchaseStore> purchaseStoreProvider;
    public Provider<PurchaseStore> networkHelperProvider;
    public Provider<LicenseManager> licenseManagerProvider;
    public Provider<ConfigStoreHolder> configStoreProvider;
    public Provider<ConfigStore> artworkProvider;

    /** Points the callers' names at the providers build() has set. */
    final void linkNames() {
        listenerRegistryProvider = coreClientProvider;
        keyedCacheProvider = coreValueProvider;
        databaseProvider = playerDatabaseProvider;
        importerProvider = documentImporterProvider;
        sessionProvider = playbackControllerProvider;
        purchaseStoreProvider = preferenceRepositoryProvider;
        networkHelperProvider = preferenceRepositoryProvider;
        licenseManagerProvider = preferencesManagerProvider;
        configStoreProvider = configStoreHolderProvider;
        artworkProvider = scanControllerProvider;
    }

    public final PlaybackState playbackState() {
        return playbackStateProvider.get();
    }

    public final PlaybackState getPlaybackState() {
        return playbackState();
    }

    public final PlaybackState getPlayback() {
        return playbackState();
    }

    public final PlayerSettings playerSettings() {
        return playerSettingsProvider.get();
    }

    public final PlayerSettings getPlayerSettings() {
        return playerSettings();
    }

    public final PlayerSettings getTrackDao() {
        return playerSettings();
    }

    public final PlayerServiceController playerServiceController() {
        return playerServiceControllerProvider.get();
    }

    public final PlayerServiceController serviceController() {
        return playerServiceController();
    }

    public final PlayerServiceController getPlayerServiceController() {
        return playerServiceController();
    }

    public final PlayerServiceController getSearchDao() {
        return playerServiceController();
    }

    public final TrackHistory trackHistory() {
        return trackHistoryProvider.get();
    }

    public final UpdateFlags updateFlags() {
        return updateFlags;
    }
}
