package app.di;

import factory.Factories;
import javax.inject.Provider;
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
                Provider contextHolderProvider = Factories.cached(new CacheFactory(coreModule, contextFactory));
                component.diskScannerProvider = Factories.cached(new MapperProvider(databaseModule, contextHolderProvider));
                component.fileScannerProvider = Factories.cached(new ListenerProvider(databaseModule));
                component.coreValueProvider = Factories.cached(new SwitchFactory(0, coreModule));
                Provider databaseProvider = component.playerDatabaseProvider = Factories.cached(new MultiFactory(coreModule, 0, contextFactory));
                component.playbackStateProvider = Factories.cached(new TrackProvider(databaseModule, databaseProvider));
                // This class has no argument constructor, so both fields must be set before
                // wrapping; get() reads contextProvider.
                InterceptorProvider settingsFactory = new InterceptorProvider();
                settingsFactory.module = databaseModule;
                settingsFactory.contextProvider = contextFactory;
                component.playerSettingsProvider = Factories.cached(settingsFactory);
                component.coreClientProvider = Factories.cached(new ReceiverFactory(coreModule, contextFactory));
                // Not stored on the component; only the service controller provider receives it.
                Provider serviceConnectorProvider = Factories.cached(new EventBusProvider(databaseModule, contextFactory));
                component.playerServiceControllerProvider = Factories.cached(new EventProvider(databaseModule, serviceConnectorProvider));
                component.dataSourceFactoryProvider = Factories.cached(new StorageProvider(serviceModule, contextFactory));
                component.serviceConnectionHolderProvider = Factories.cached(new ConfigProvider(serviceModule, contextFactory));
                component.trackHistoryProvider = Factories.cached(new SettingsProvider(databaseModule, databaseProvider));
                component.documentImporterProvider = Factories.cached(new ContentResolverProvider(databaseModule, contextFactory));
                Provider itemMapperProvider = component.itemMapperProvider = Factories.cached(new PlaylistProvider(databaseModule, databaseProvider));
                // Reads trackHistoryProvider and documentImporterProvider from the component, so
                // both must be assigned above.
                component.playerComponentsProvider = Factories.cached(new RepositoryProvider(serviceModule, component.trackHistoryProvider, component.documentImporterProvider, itemMapperProvider));
                Provider broadcasterProvider = component.playerBroadcasterProvider = Factories.cached(new UploadCallbackProvider(databaseModule, contextFactory, component.playerSettingsProvider));
                // Takes eight providers in the order SessionProvider expects. Every one must
                // already be assigned at this point.
                component.playbackControllerProvider = Factories.cached(new SessionProvider(serviceModule, component.playerSettingsProvider, component.playbackStateProvider, component.diskScannerProvider, component.dataSourceFactoryProvider, component.serviceConnectionHolderProvider, component.playerComponentsProvider, component.documentImporterProvider, broadcasterProvider));
                // Stored without Factories.cached, unlike the providers around it.
                component.preferenceStoreFactory = new PreferenceStoreFactory(billingConfig, contextFactory);
                Provider sharedPreferencesProvider = component.sharedPreferencesProvider = Factories.cached(new SharedPreferencesFactory(billingConfig, contextFactory));
                component.preferenceRepositoryProvider = Factories.cached(new PreferenceRepositoryFactory(billingConfig, component.preferenceStoreFactory, sharedPreferencesProvider));
                // These six factories are uncached and reach the component only through the
                // preferences manager provider. Source wraps client and defaults, and sync wraps
                // source.
                StoreReaderFactory reader = new StoreReaderFactory(billingConfig, contextFactory);
                StoreWriterFactory writer = new StoreWriterFactory(billingConfig, contextFactory);
                StoreClientFactory client = new StoreClientFactory(billingConfig, contextFactory);
                StoreDefaultsFactory defaults = new StoreDefaultsFactory(billingConfig);
                StoreSourceFactory source = new StoreSourceFactory(billingConfig, client, defaults);
                StoreSyncFactory sync = new StoreSyncFactory(billingConfig, source);
                component.preferencesManagerProvider = Factories.cached(new PreferencesManagerFactory(billingConfig, contextFactory, reader, writer, sharedPreferencesProvider, sync));
                Provider recentDiskStoreProvider = component.recentDiskStoreProvider = Factories.cached(new DaoProvider(databaseModule, databaseProvider));
                component.configStoreHolderProvider = Factories.cached(new PlayerProvider(databaseModule, component.trackHistoryProvider, recentDiskStoreProvider));
                component.scanControllerProvider = Factories.cached(new ServiceProvider(databaseModule, component.itemMapperProvider, component.playerSettingsProvider));
                component.trackCounterProvider = Factories.cached(new TriggerProvider(databaseModule, databaseProvider));
                // Kept local: only databaseHolderProvider uses it.
                Provider murglarDatabaseProvider = Factories.cached(new DatabaseFactory(coreModule, contextFactory));
                component.databaseHolderProvider = Factories.cached(new MurglarRepositoryProvider(databaseModule, murglarDatabaseProvider));
                component.overlayWindowProvider = Factories.cached(new ResourcesProvider(databaseModule, contextFactory));
                component.linkNames();
                return component;
            } else {
                throw new IllegalStateException(PreferencesModule.class.getCanonicalName() + " must be set");
            }
        } else {
            throw new IllegalStateException(FileSearcher.class.getCanonicalName() + " must be set");
        }
    }
}
