package app.di;

import android.content.Intent;
import android.content.SharedPreferences;

import audio.AudioSettings;

import browse.BrowseController;

import com.fenleno.car.mp3carplayer.database.PlayerDatabase;

import connectivity.ConnectionMonitor;

import core.FavoritesRepository;
import core.FolderRepository;
import core.HistoryRepository;
import core.MediaLibrary;
import core.PlaybackQueue;
import core.PlayerState;
import core.PlaylistRepository;
import core.TrackRepository;

import covers.CoverLoader;

import notifications.NotificationFactory;
import notifications.NotificationUpdater;

import plugins.PluginManager;

import provision.InstanceProvider;

import search.SearchHistory;
import search.SearchRepository;

import settings.SettingsRepository;

import stats.StatsRepository;
import stats.StatsTracker;

import storage.StorageMonitor;
import storage.StorageScanner;

import streams.EventStream;

import widgets.WidgetModule;

/**
 * Holds providers for the player graph. The fields start null, so a getter called before its
 * provider is assigned throws NullPointerException. Whether repeated calls share one instance
 * depends on the provider assigned.
 */
public final class PlayerComponent {
    public InstanceProvider<SettingsRepository> settingsRepositoryProvider;
    /**
     * get() on this listener reads a FileSearcher's rootPath as a Context.
     */
    public SnackbarInsetsListener contextProvider;
    public InstanceProvider<PlaybackQueue> playbackQueueProvider;
    public InstanceProvider<StorageMonitor> storageMonitorProvider;
    public InstanceProvider<PlayerState> playerStateProvider;
    public InstanceProvider<PlayerDatabase> playerDatabaseProvider;
    public InstanceProvider<FolderRepository> folderRepositoryProvider;
    public InstanceProvider<FavoritesRepository> favoritesRepositoryProvider;
    public InstanceProvider<EventStream<Intent>> intentStreamProvider;
    public InstanceProvider<PlaylistRepository> playlistRepositoryProvider;
    public InstanceProvider<AudioSettings> audioSettingsProvider;
    public InstanceProvider<BrowseController> browseControllerProvider;
    public InstanceProvider<TrackRepository> trackRepositoryProvider;
    public InstanceProvider<NotificationFactory> notificationFactoryProvider;
    public InstanceProvider<CoverLoader> coverLoaderProvider;
    public InstanceProvider<PluginManager> pluginManagerProvider;
    public InstanceProvider<SearchRepository> searchRepositoryProvider;
    public InstanceProvider<SearchHistory> searchHistoryProvider;
    public WidgetModule widgetModule;
    public InstanceProvider<SharedPreferences> sharedPreferencesProvider;
    public InstanceProvider<StatsRepository> statsRepositoryProvider;
    public InstanceProvider<StatsTracker> statsTrackerProvider;
    public InstanceProvider<MediaLibrary> mediaLibraryProvider;
    public InstanceProvider<ConnectionMonitor> connectionMonitorProvider;
    public InstanceProvider<StorageScanner> storageScannerProvider;
    public InstanceProvider<HistoryRepository> historyRepositoryProvider;
    public InstanceProvider<NotificationUpdater> notificationUpdaterProvider;

    public final TrackRepository getTrackRepository() {
        return trackRepositoryProvider.get();
    }

    public final FolderRepository getFolderRepository() {
        return folderRepositoryProvider.get();
    }

    public final PlaylistRepository getPlaylistRepository() {
        return playlistRepositoryProvider.get();
    }

    public final FavoritesRepository getFavoritesRepository() {
        return favoritesRepositoryProvider.get();
    }
}
