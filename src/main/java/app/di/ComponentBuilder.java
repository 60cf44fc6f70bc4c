package app.di;

import factory.Factories;
import factory.ObjectFactory;
import preferences.PurchaseStoreFactory;
import preferences.BillingManagerFactory;
import preferences.LicenseManagerFactory;
import preferences.LicenseModule;
import preferences.LicenseClientFactory;
import preferences.ServerAddressFactory;
import preferences.CertificateProviderFactory;
import preferences.PaymentApiFactory;
import preferences.LicenseHolderFactory;
import preferences.KeyStoreAccessFactory;
import prefs.SharedPreferencesFactory;

/**
 * Holds the modules for one PlayerComponent. Set the fields, then call build(), which wires every
 * provider.
 */
public final class ComponentBuilder {
    public FileSearcher application;
    public CoreModule coreModule;
    public AppModule appModule;
    public PlaybackModule playbackModule;
    public LicenseModule licenseModule;

    /**
     * Only application and licenseModule are required. If either is null, build() throws
     * IllegalStateException naming the missing type. coreModule, appModule and playbackModule
     * get fresh default instances when null.
     */
    public final PlayerComponent build() {
        if (this.application != null) {
            if (this.coreModule == null) {
                this.coreModule = new CoreModule();
            }

            if (this.appModule == null) {
                this.appModule = new AppModule();
            }

            if (this.playbackModule == null) {
                this.playbackModule = new PlaybackModule();
            }

            if (this.licenseModule != null) {
                // Each provider must be created after every provider passed into it. Several lines
                // below read component fields set earlier, and moving a line above its source
                // would pass null.
                PlayerComponent component = new PlayerComponent();
                // The context factory is shared uncached by most providers below.
                AppContextProvider contextFactory = component.contextProvider = new AppContextProvider(application);
                // Kept local: only the disk scanner provider uses it.
                ObjectFactory contextHolderProvider = Factories.cached(new ContextHolderFactory(coreModule, contextFactory));
                component.diskScannerProvider = Factories.cached(new DiskScannerProvider(appModule, contextHolderProvider));
                component.fileScannerProvider = Factories.cached(new FileScannerProvider(appModule));
                component.keyedCacheProvider = Factories.cached(new KeyedCacheFactory(0, coreModule));
                ObjectFactory databaseProvider = component.playerDatabaseProvider = Factories.cached(new MultiFactory(coreModule, 0, contextFactory));
                component.playbackStateProvider = Factories.cached(new PlaybackStateProvider(appModule, databaseProvider));
                // This class has no argument constructor, so both fields must be set before
                // wrapping; get() reads contextProvider.
                PlayerSettingsProvider settingsFactory = new PlayerSettingsProvider();
                settingsFactory.module = appModule;
                settingsFactory.contextProvider = contextFactory;
                component.playerSettingsProvider = Factories.cached(settingsFactory);
                component.storageEventsProvider = Factories.cached(new StorageEventsFactory(coreModule, contextFactory));
                // Not stored on the component; only the service controller provider receives it.
                ObjectFactory serviceConnectorProvider = Factories.cached(new ServiceConnectorProvider(appModule, contextFactory));
                component.playerServiceControllerProvider = Factories.cached(new PlayerServiceControllerProvider(appModule, serviceConnectorProvider));
                component.dataSourceFactoryProvider = Factories.cached(new DataSourceFactoryProvider(playbackModule, contextFactory));
                component.cacheManagerProvider = Factories.cached(new CacheManagerProvider(playbackModule, contextFactory));
                component.trackHistoryProvider = Factories.cached(new TrackHistoryProvider(appModule, databaseProvider));
                component.documentImporterProvider = Factories.cached(new DocumentImporterProvider(appModule, contextFactory));
                ObjectFactory itemMapperProvider = component.itemMapperProvider = Factories.cached(new ItemMapperProvider(appModule, databaseProvider));
                // Reads trackHistoryProvider and documentImporterProvider from the component, so
                // both must be assigned above.
                component.playerComponentsProvider = Factories.cached(new PlayerComponentsProvider(playbackModule, component.trackHistoryProvider, component.documentImporterProvider, itemMapperProvider));
                ObjectFactory broadcasterProvider = component.playerBroadcasterProvider = Factories.cached(new PlayerBroadcasterProvider(appModule, contextFactory, component.playerSettingsProvider));
                // Takes eight providers in the order PlaybackControllerProvider expects. Every one must
                // already be assigned at this point.
                component.playbackControllerProvider = Factories.cached(new PlaybackControllerProvider(playbackModule, component.playerSettingsProvider, component.playbackStateProvider, component.diskScannerProvider, component.dataSourceFactoryProvider, component.cacheManagerProvider, component.playerComponentsProvider, component.documentImporterProvider, broadcasterProvider));
                // Stored without Factories.cached, unlike the providers around it.
                component.billingManagerProvider = new BillingManagerFactory(licenseModule, contextFactory);
                ObjectFactory sharedPreferencesProvider = component.sharedPreferencesProvider = Factories.cached(new SharedPreferencesFactory(licenseModule, contextFactory));
                component.purchaseStoreProvider = Factories.cached(new PurchaseStoreFactory(licenseModule, component.billingManagerProvider, sharedPreferencesProvider));
                // These six factories are uncached and reach the component only through the
                // licence manager provider. The API wraps client and address, and the holder wraps
                // the API.
                CertificateProviderFactory certificate = new CertificateProviderFactory(licenseModule, contextFactory);
                KeyStoreAccessFactory keyStore = new KeyStoreAccessFactory(licenseModule, contextFactory);
                LicenseClientFactory client = new LicenseClientFactory(licenseModule, contextFactory);
                ServerAddressFactory address = new ServerAddressFactory(licenseModule);
                PaymentApiFactory api = new PaymentApiFactory(licenseModule, client, address);
                LicenseHolderFactory holder = new LicenseHolderFactory(licenseModule, api);
                component.licenseManagerProvider = Factories.cached(new LicenseManagerFactory(licenseModule, contextFactory, certificate, keyStore, sharedPreferencesProvider, holder));
                ObjectFactory recentDiskStoreProvider = component.recentDiskStoreProvider = Factories.cached(new RecentDiskStoreProvider(appModule, databaseProvider));
                component.configStoreHolderProvider = Factories.cached(new ConfigStoreHolderProvider(appModule, component.trackHistoryProvider, recentDiskStoreProvider));
                component.configStoreProvider = Factories.cached(new ConfigStoreProvider(appModule, component.itemMapperProvider, component.playerSettingsProvider));
                component.trackCounterProvider = Factories.cached(new TrackCounterProvider(appModule, databaseProvider));
                // Kept local: only databaseHolderProvider uses it.
                ObjectFactory murglarDatabaseProvider = Factories.cached(new MurglarDatabaseFactory(coreModule, contextFactory));
                component.databaseHolderProvider = Factories.cached(new DatabaseHolderProvider(appModule, murglarDatabaseProvider));
                component.overlayWindowProvider = Factories.cached(new OverlayWindowProvider(appModule, contextFactory));
                return component;
            } else {
                throw new IllegalStateException(LicenseModule.class.getCanonicalName() + " must be set");
            }
        } else {
            throw new IllegalStateException(FileSearcher.class.getCanonicalName() + " must be set");
        }
    }
}
