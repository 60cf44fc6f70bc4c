package app.di;

import factory.Factories;
import factory.ObjectFactory;
import preferences.PreferenceRepositoryFactory;
import preferences.PreferenceStoreFactory;
import preferences.PreferencesManagerFactory;
import preferences.PreferencesModule;
import preferences.StoreClientFactory;
import preferences.StoreDefaultsFactory;
import preferences.StoreReaderFactory;
import preferences.StoreSourceFactory;
import preferences.StoreSyncFactory;
import preferences.StoreWriterFactory;
import prefs.SharedPreferencesFactory;

/**
 * Holds the modules for one PlayerComponent. Set the fields, then call build(), which wires every
 * provider.
 */
public final class ComponentBuilder {
    public FileSearcher application;
    public StringKeyHolder coreModule;
    public AppModule databaseModule;
    public ConstantsHolder serviceModule;
    public PreferencesModule billingConfig;

    /**
     * Only application and billingConfig are required. If either is null, build() throws
     * IllegalStateException naming the missing type. coreModule, databaseModule and serviceModule
     * get fresh default instances when null.
     */
    public final PlayerComponent build() {
        if (this.application != null) {
            if (this.coreModule == null) {
                this.coreModule = new StringKeyHolder();
            }

            if (this.databaseModule == null) {
                this.databaseModule = new AppModule();
            }

            if (this.serviceModule == null) {
                this.serviceModule = new ConstantsHolder();
            }

            if (this.billingConfig != null) {
                PreferencesModule billingConfig = this.billingConfig;
                FileSearcher application = this.application;
                StringKeyHolder coreModule = this.coreModule;
                AppModule databaseModule = this.databaseModule;
                ConstantsHolder serviceModule = this.serviceModule;
                // Each provider must be created after every provider passed into it. Several lines
                // below read component fields set earlier, and moving a line above its source
                // would pass null.
                PlayerComponent component = new PlayerComponent();
                // The context factory is shared uncached by most providers below.
                SnackbarInsetsListener contextFactory = component.contextProvider = new SnackbarInsetsListener(application);
                // Kept local: only the disk scanner provider uses it.
                ObjectFactory contextHolderProvider = Factories.cached(new ContextHolderFactory(coreModule, contextFactory));
                component.diskScannerProvider = Factories.cached(new DiskScannerProvider(databaseModule, contextHolderProvider));
                component.fileScannerProvider = Factories.cached(new FileScannerProvider(databaseModule));
                component.keyedCacheProvider = Factories.cached(new SwitchFactory(0, coreModule));
                ObjectFactory databaseProvider = component.playerDatabaseProvider = Factories.cached(new MultiFactory(coreModule, 0, contextFactory));
                component.playbackStateProvider = Factories.cached(new PlaybackStateProvider(databaseModule, databaseProvider));
                // This class has no argument constructor, so both fields must be set before
                // wrapping; get() reads contextProvider.
                PlayerSettingsProvider settingsFactory = new PlayerSettingsProvider();
                settingsFactory.module = databaseModule;
                settingsFactory.contextProvider = contextFactory;
                component.playerSettingsProvider = Factories.cached(settingsFactory);
                component.storageEventsProvider = Factories.cached(new StorageEventsFactory(coreModule, contextFactory));
                // Not stored on the component; only the service controller provider receives it.
                ObjectFactory serviceConnectorProvider = Factories.cached(new ServiceConnectorProvider(databaseModule, contextFactory));
                component.playerServiceControllerProvider = Factories.cached(new PlayerServiceControllerProvider(databaseModule, serviceConnectorProvider));
                component.dataSourceFactoryProvider = Factories.cached(new DataSourceFactoryProvider(serviceModule, contextFactory));
                component.cacheManagerProvider = Factories.cached(new CacheManagerProvider(serviceModule, contextFactory));
                component.trackHistoryProvider = Factories.cached(new TrackHistoryProvider(databaseModule, databaseProvider));
                component.documentImporterProvider = Factories.cached(new DocumentImporterProvider(databaseModule, contextFactory));
                ObjectFactory itemMapperProvider = component.itemMapperProvider = Factories.cached(new ItemMapperProvider(databaseModule, databaseProvider));
                // Reads trackHistoryProvider and documentImporterProvider from the component, so
                // both must be assigned above.
                component.playerComponentsProvider = Factories.cached(new PlayerComponentsProvider(serviceModule, component.trackHistoryProvider, component.documentImporterProvider, itemMapperProvider));
                ObjectFactory broadcasterProvider = component.playerBroadcasterProvider = Factories.cached(new PlayerBroadcasterProvider(databaseModule, contextFactory, component.playerSettingsProvider));
                // Takes eight providers in the order PlaybackControllerProvider expects. Every one must
                // already be assigned at this point.
                component.playbackControllerProvider = Factories.cached(new PlaybackControllerProvider(serviceModule, component.playerSettingsProvider, component.playbackStateProvider, component.diskScannerProvider, component.dataSourceFactoryProvider, component.cacheManagerProvider, component.playerComponentsProvider, component.documentImporterProvider, broadcasterProvider));
                // Stored without Factories.cached, unlike the providers around it.
                component.billingManagerProvider = new PreferenceStoreFactory(billingConfig, contextFactory);
                ObjectFactory sharedPreferencesProvider = component.sharedPreferencesProvider = Factories.cached(new SharedPreferencesFactory(billingConfig, contextFactory));
                component.purchaseStoreProvider = Factories.cached(new PreferenceRepositoryFactory(billingConfig, component.billingManagerProvider, sharedPreferencesProvider));
                // These six factories are uncached and reach the component only through the
                // preferences manager provider. Source wraps client and defaults, and sync wraps
                // source.
                StoreReaderFactory reader = new StoreReaderFactory(billingConfig, contextFactory);
                StoreWriterFactory writer = new StoreWriterFactory(billingConfig, contextFactory);
                StoreClientFactory client = new StoreClientFactory(billingConfig, contextFactory);
                StoreDefaultsFactory defaults = new StoreDefaultsFactory(billingConfig);
                StoreSourceFactory source = new StoreSourceFactory(billingConfig, client, defaults);
                StoreSyncFactory sync = new StoreSyncFactory(billingConfig, source);
                component.licenseManagerProvider = Factories.cached(new PreferencesManagerFactory(billingConfig, contextFactory, reader, writer, sharedPreferencesProvider, sync));
                ObjectFactory recentDiskStoreProvider = component.recentDiskStoreProvider = Factories.cached(new RecentDiskStoreProvider(databaseModule, databaseProvider));
                component.configStoreHolderProvider = Factories.cached(new ConfigStoreHolderProvider(databaseModule, component.trackHistoryProvider, recentDiskStoreProvider));
                component.configStoreProvider = Factories.cached(new ConfigStoreProvider(databaseModule, component.itemMapperProvider, component.playerSettingsProvider));
                component.trackCounterProvider = Factories.cached(new TrackCounterProvider(databaseModule, databaseProvider));
                // Kept local: only databaseHolderProvider uses it.
                ObjectFactory murglarDatabaseProvider = Factories.cached(new MurglarDatabaseFactory(coreModule, contextFactory));
                component.databaseHolderProvider = Factories.cached(new DatabaseHolderProvider(databaseModule, murglarDatabaseProvider));
                component.overlayWindowProvider = Factories.cached(new OverlayWindowProvider(databaseModule, contextFactory));
                return component;
            } else {
                throw new IllegalStateException(PreferencesModule.class.getCanonicalName() + " must be set");
            }
        } else {
            throw new IllegalStateException(FileSearcher.class.getCanonicalName() + " must be set");
        }
    }
}
