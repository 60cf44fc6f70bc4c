package app.di;

import android.content.Intent;
import android.content.SharedPreferences;

import app.billing.BillingManager;
import app.library.DatabaseHolder;
import app.library.DocumentImporter;
import app.mediastore.DataSourceFactory;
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
import app.webcover.CacheManager;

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
public final class PlayerComponent {
    /**
     * get() reads a FileSearcher's rootPath as a Context.
     */
    public AppContextProvider contextProvider;
    public InstanceProvider<DiskScanner> diskScannerProvider;
    public InstanceProvider<FileScanner> fileScannerProvider;
    public InstanceProvider<KeyedCache> keyedCacheProvider;
    public InstanceProvider<PlayerDatabase> playerDatabaseProvider;
    public InstanceProvider<PlaybackState> playbackStateProvider;
    public InstanceProvider<PlayerSettings> playerSettingsProvider;
    /** Media mount and eject broadcasts. */
    public InstanceProvider<Observable<Intent>> storageEventsProvider;
    public InstanceProvider<PlayerServiceController> playerServiceControllerProvider;
    public InstanceProvider<DataSourceFactory> dataSourceFactoryProvider;
    public InstanceProvider<CacheManager> cacheManagerProvider;
    public InstanceProvider<TrackHistory> trackHistoryProvider;
    public InstanceProvider<DocumentImporter> documentImporterProvider;
    public InstanceProvider<ItemMapper> itemMapperProvider;
    public InstanceProvider<PlayerComponents> playerComponentsProvider;
    public InstanceProvider<PlayerBroadcaster> playerBroadcasterProvider;
    public InstanceProvider<PlaybackController> playbackControllerProvider;
    public Provider<BillingManager> billingManagerProvider;
    public InstanceProvider<SharedPreferences> sharedPreferencesProvider;
    public InstanceProvider<PurchaseStore> purchaseStoreProvider;
    public InstanceProvider<LicenseManager> licenseManagerProvider;
    public InstanceProvider<RecentDiskStore> recentDiskStoreProvider;
    public InstanceProvider<ConfigStoreHolder> configStoreHolderProvider;
    public InstanceProvider<ConfigStore> configStoreProvider;
    public InstanceProvider<TrackCounter> trackCounterProvider;
    public InstanceProvider<DatabaseHolder> databaseHolderProvider;
    public InstanceProvider<OverlayWindow> overlayWindowProvider;
    /** Whether an in-app update flow was started in this process. */
    public final UpdateFlags updateFlags = new UpdateFlags();

    public final PlaybackState playbackState() {
        return playbackStateProvider.get();
    }

    public final PlayerSettings playerSettings() {
        return playerSettingsProvider.get();
    }

    public final PlayerServiceController playerServiceController() {
        return playerServiceControllerProvider.get();
    }

    public final TrackHistory trackHistory() {
        return trackHistoryProvider.get();
    }

    public final UpdateFlags updateFlags() {
        return updateFlags;
    }
}
