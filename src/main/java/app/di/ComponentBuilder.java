package app.di;

import dagger.internal.DoubleCheck;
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
                Provider contextHolderProvider = DoubleCheck.provider(new CacheFactory(coreModule, contextFactory));
                component.diskScannerProvider = DoubleCheck.provider(new MapperProvider(databaseModule, contextHolderProvider));
                component.fileScannerProvider = DoubleCheck.provider(new ListenerProvider(databaseModule));
                component.coreValueProvider = DoubleCheck.provider(new SwitchFactory(0, coreModule));
                Provider databaseProvider = component.playerDatabaseProvider = DoubleCheck.provider(new MultiFactory(coreModule, 0, contextFactory));
                component.playbackStateProvider = DoubleCheck.provider(new TrackProvider(databaseModule, databaseProvider));
                // This class has no argument constructor, so both fields must be set before
                // wrapping; get() reads contextProvider.
                InterceptorProvider settingsFactory = new InterceptorProvider();
                settingsFactory.module = databaseModule;
                settingsFactory.contextProvider = contextFactory;
                component.playerSettingsProvider = DoubleCheck.provider(settingsFactory);
                component.coreClientProvider = DoubleCheck.provider(new ReceiverFactory(coreModule, contextFactory));
                // Not stored on the component; only the service controller provider receives it.
                Provider serviceConnectorProvider = DoubleCheck.provider(new EventBusProvider(databaseModule, contextFactory));
                component.playerServiceControllerProvider = DoubleCheck.provider(new EventProvider(databaseModule, serviceConnectorProvider));
                component.dataSourceFactoryProvider = DoubleCheck.provider(new StorageProvider(serviceModule, contextFactory));
                component.serviceConnectionHolderProvider = DoubleCheck.provider(new ConfigProvider(serviceModule, contextFactory));
                component.trackHistoryProvider = DoubleCheck.provider(new SettingsProvider(databaseModule, databaseProvider));
                component.documentImporterProvider = DoubleCheck.provider(new ContentResolverProvider(databaseModule, contextFactory));
                Provider itemMapperProvider = component.itemMapperProvider = DoubleCheck.provider(new PlaylistProvider(databaseModule, databaseProvider));
                // Reads trackHistoryProvider and documentImporterProvider from the component, so
                // both must be assigned above.
                component.playerComponentsProvider = DoubleCheck.provider(new RepositoryProvider(serviceModule, component.trackHistoryProvider, component.documentImporterProvider, itemMapperProvider));
                Provider broadcasterProvider = component.playerBroadcasterProvider = DoubleCheck.provider(new UploadCallbackProvider(databaseModule, contextFactory, component.playerSettingsProvider));
                // Takes eight providers in the order SessionProvider expects. Every one must
                // already be assigned at this point.
                component.playbackControllerProvider = DoubleCheck.provider(new SessionProvider(serviceModule, component.playerSettingsProvider, component.playbackStateProvider, component.diskScannerProvider, component.dataSourceFactoryProvider, component.serviceConnectionHolderProvider, component.playerComponentsProvider, component.documentImporterProvider, broadcasterProvider));
                // Stored without DoubleCheck.provider, unlike the providers around it.
                component.preferenceStoreFactory = new PreferenceStoreFactory(billingConfig, contextFactory);
                Provider sharedPreferencesProvider = component.sharedPreferencesProvider = DoubleCheck.provider(new SharedPreferencesFactory(billingConfig, contextFactory));
                component.preferenceRepositoryProvider = DoubleCheck.provider(new PreferenceRepositoryFactory(billingConfig, component.preferenceStoreFactory, sharedPreferencesProvider));
                // These six factories are uncached and reach the component only through the
                // preferences manager provider. Source wraps client and defaults, and sync wraps
                // source.
                StoreReaderFactory reader = new StoreReaderFactory(billingConfig, contextFactory);
                StoreWriterFactory writer = new StoreWriterFactory(billingConfig, contextFactory);
                StoreClientFactory client = new StoreClientFactory(billingConfig, contextFactory);
                StoreDefaultsFactory defaults = new StoreDefaultsFactory(billingConfig);
                StoreSourceFactory source = new StoreSourceFactory(billingConfig, client, defaults);
                StoreSyncFactory sync = new StoreSyncFactory(billingConfig, source);
                component.preferencesManagerProvider = DoubleCheck.provider(new PreferencesManagerFactory(billingConfig, contextFactory, reader, writer, sharedPreferencesProvider, sync));
                Provider recentDiskStoreProvider = component.recentDiskStoreProvider = DoubleCheck.provider(new DaoProvider(databaseModule, databaseProvider));
                component.configStoreHolderProvider = DoubleCheck.provider(new PlayerProvider(databaseModule, component.trackHistoryProvider, recentDiskStoreProvider));
                component.scanControllerProvider = DoubleCheck.provider(new ServiceProvider(databaseModule, component.itemMapperProvider, component.playerSettingsProvider));
                component.trackCounterProvider = DoubleCheck.provider(new TriggerProvider(databaseModule, databaseProvider));
                // Kept local: only databaseHolderProvider uses it.
                Provider murglarDatabaseProvider = DoubleCheck.provider(new DatabaseFactory(coreModule, contextFactory));
                component.databaseHolderProvider = DoubleCheck.provider(new MurglarRepositoryProvider(databaseModule, murglarDatabaseProvider));
                component.overlayWindowProvider = DoubleCheck.provider(new ResourcesProvider(databaseModule, contextFactory));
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
