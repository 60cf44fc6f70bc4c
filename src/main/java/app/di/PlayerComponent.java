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
import app.player2.ProfileCreator;
import app.player2.TrackHistory;
import app.playback2.PlayerComponents;

import com.fenleno.car.mp3carplayer.database.PlayerDatabase;

import config.ConfigStore;

import configstore.ConfigStoreHolder;

import io.reactivex.rxjava3.core.Observable;

import javax.inject.Provider;

import library.UpdateFlags;

import mapping.ItemMapper;

import provision.InstanceProvider;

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
    public InstanceProvider<DiskScanner> diskScannerProvider;
    public InstanceProvider<FileScanner> fileScannerProvider;
    public InstanceProvider<KeyedCache> coreValueProvider;
    public InstanceProvider<PlayerDatabase> playerDatabaseProvider;
    public InstanceProvider<PlaybackState> playbackStateProvider;
    public InstanceProvider<PlayerSettings> playerSettingsProvider;
    /** Media mount and eject broadcasts. */
    public InstanceProvider<Observable<Intent>> coreClientProvider;
    public InstanceProvider<PlayerServiceController> playerServiceControllerProvider;
    public InstanceProvider dataSourceFactoryProvider;
    public InstanceProvider serviceConnectionHolderProvider;
    public InstanceProvider<TrackHistory> trackHistoryProvider;
    public InstanceProvider<DocumentImporter> documentImporterProvider;
    public InstanceProvider<ItemMapper> itemMapperProvider;
    public InstanceProvider<PlayerComponents> playerComponentsProvider;
    public InstanceProvider<PlayerBroadcaster> playerBroadcasterProvider;
    public InstanceProvider<PlaybackController> playbackControllerProvider;
    public Provider<BillingManager> preferenceStoreFactory;
    public InstanceProvider<SharedPreferences> sharedPreferencesProvider;
    public InstanceProvider<PurchaseStore> preferenceRepositoryProvider;
    public InstanceProvider<LicenseManager> preferencesManagerProvider;
    public InstanceProvider<RecentDiskStore> recentDiskStoreProvider;
    public InstanceProvider<ConfigStoreHolder> configStoreHolderProvider;
    public InstanceProvider<ConfigStore> scanControllerProvider;
    public InstanceProvider<ProfileCreator> trackCounterProvider;
    public InstanceProvider<DatabaseHolder> databaseHolderProvider;
    public InstanceProvider<OverlayWindow> overlayWindowProvider;
    /** Whether an in-app update flow was started in this process. */
    public final UpdateFlags updateFlags = new UpdateFlags();

    public InstanceProvider<Observable<Intent>> listenerRegistryProvider;
    public InstanceProvider<KeyedCache> keyedCacheProvider;
    public InstanceProvider<PlayerDatabase> databaseProvider;
    public InstanceProvider<DocumentImporter> importerProvider;
    public InstanceProvider<PlaybackController> sessionProvider;
    public InstanceProvider<PurchaseStore> purchaseStoreProvider;
    public InstanceProvider<PurchaseStore> networkHelperProvider;
    public InstanceProvider<LicenseManager> licenseManagerProvider;
    public InstanceProvider<ConfigStoreHolder> configStoreProvider;
    public InstanceProvider<ConfigStore> artworkProvider;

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
