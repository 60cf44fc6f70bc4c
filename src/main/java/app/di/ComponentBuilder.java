/*
 * Assembles a PlayerComponent by creating one factory per dependency and storing the resulting
 * providers on the component. application and licenseModule must be set by the caller, and the
 * other three modules fall back to defaults. Most providers are wrapped with Dagger's
 * DoubleCheck.provider, so each builds its object lazily on the first get() and returns that same
 * instance afterwards. Factories receive providers created earlier in build(), so the order of the
 * assignments follows the dependency graph.
 */
package app.di;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import preferences.PurchaseStoreFactory;
import preferences.BillingManagerFactory;
import preferences.LicenseManagerFactory;
import preferences.LicenseModule;
import preferences.LicenseClientFactory;
import preferences.ServerAddressFactory;
import preferences.CertificateProviderFactory;
import preferences.PaymentApiFactory;
import preferences.PaymentApiHolderFactory;
import preferences.DeviceIdProviderFactory;
import prefs.SharedPreferencesFactory;

public final class ComponentBuilder {
    /**
     * Public fields are the builder's only input. Callers assign them directly before calling
     * build().
     */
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
        // application is checked before licenseModule, so when both are null only the FileSearcher
        // message is thrown.
        if (this.application != null) {
            // The defaults are written back into the builder. They are assigned before
            // licenseModule is checked, so a failed build still leaves them set, and a second
            // build() on the same builder reuses the same module instances.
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
                PlayerComponent component = new PlayerComponent();
                // The same context provider is stored on the component and passed to most
                // factories below. It is not wrapped in DoubleCheck.
                AppContextProvider contextFactory = component.contextProvider = new AppContextProvider(application);
                // The cached context holder is kept only in a local and feeds the disk scanner
                // provider alone.
                Provider contextHolderProvider = DoubleCheck.provider(new ContextHolderFactory(coreModule, contextFactory));
                component.diskScannerProvider = DoubleCheck.provider(new DiskScannerProvider(appModule, contextHolderProvider));
                component.fileScannerProvider = DoubleCheck.provider(new FileScannerProvider(appModule));
                component.keyedCacheProvider = DoubleCheck.provider(new KeyedCacheFactory(0, coreModule));
                // The chained assignment stores the cached database provider on the component and
                // keeps it locally. Playback state, track history, item mapper, recent disk store
                // and track counter all share this one cached instance.
                Provider databaseProvider = component.playerDatabaseProvider = DoubleCheck.provider(new MultiFactory(coreModule, 0, contextFactory));
                component.playbackStateProvider = DoubleCheck.provider(new PlaybackStateProvider(appModule, databaseProvider));
                // This factory is configured through its fields rather than a constructor. Both
                // fields must be assigned before it is wrapped and first queried.
                PlayerSettingsProvider settingsFactory = new PlayerSettingsProvider();
                settingsFactory.module = appModule;
                settingsFactory.contextProvider = contextFactory;
                component.playerSettingsProvider = DoubleCheck.provider(settingsFactory);
                component.storageEventsProvider = DoubleCheck.provider(new StorageEventsFactory(coreModule, contextFactory));
                // The service connector provider is cached but not stored on the component. Only
                // the service controller provider depends on it.
                Provider serviceConnectorProvider = DoubleCheck.provider(new ServiceConnectorProvider(appModule, contextFactory));
                component.playerServiceControllerProvider = DoubleCheck.provider(new PlayerServiceControllerProvider(appModule, serviceConnectorProvider));
                component.lastFmCoverSourceProvider = DoubleCheck.provider(new LastFmCoverSourceProvider(playbackModule, contextFactory));
                component.discogsCoverSourceProvider = DoubleCheck.provider(new DiscogsCoverSourceProvider(playbackModule, contextFactory));
                component.trackHistoryProvider = DoubleCheck.provider(new TrackHistoryProvider(appModule, databaseProvider));
                component.documentImporterProvider = DoubleCheck.provider(new DocumentImporterProvider(appModule, contextFactory));
                // The item mapper provider is needed both here and for the player components and
                // config store providers, so it is kept in a local as well as on the component.
                Provider itemMapperProvider = component.itemMapperProvider = DoubleCheck.provider(new ItemMapperProvider(appModule, databaseProvider));
                component.playerComponentsProvider = DoubleCheck.provider(new PlayerComponentsProvider(playbackModule, component.trackHistoryProvider, component.documentImporterProvider, itemMapperProvider));
                Provider broadcasterProvider = component.playerBroadcasterProvider = DoubleCheck.provider(new PlayerBroadcasterProvider(appModule, contextFactory, component.playerSettingsProvider));
                // Takes eight providers in the order PlaybackControllerProvider expects. Every one must
                // already be assigned at this point.
                component.playbackControllerProvider = DoubleCheck.provider(new PlaybackControllerProvider(playbackModule, component.playerSettingsProvider, component.playbackStateProvider, component.diskScannerProvider, component.lastFmCoverSourceProvider, component.discogsCoverSourceProvider, component.playerComponentsProvider, component.documentImporterProvider, broadcasterProvider));
                // Stored without DoubleCheck.provider, unlike the providers around it.
                component.billingManagerProvider = new BillingManagerFactory(licenseModule, contextFactory);
                Provider sharedPreferencesProvider = component.sharedPreferencesProvider = DoubleCheck.provider(new SharedPreferencesFactory(licenseModule, contextFactory));
                // The purchase store receives the raw billing manager factory, so DoubleCheck does
                // not memoise the billing manager it obtains.
                component.purchaseStoreProvider = DoubleCheck.provider(new PurchaseStoreFactory(licenseModule, component.billingManagerProvider, sharedPreferencesProvider));
                // These six factories are uncached and reach the component only through the
                // licence manager provider. The API wraps client and address, and the holder wraps
                // the API.
                CertificateProviderFactory certificate = new CertificateProviderFactory(licenseModule, contextFactory);
                DeviceIdProviderFactory deviceId = new DeviceIdProviderFactory(licenseModule, contextFactory);
                LicenseClientFactory client = new LicenseClientFactory(licenseModule, contextFactory);
                ServerAddressFactory address = new ServerAddressFactory(licenseModule);
                PaymentApiFactory api = new PaymentApiFactory(licenseModule, client, address);
                PaymentApiHolderFactory holder = new PaymentApiHolderFactory(licenseModule, api);
                component.licenseManagerProvider = DoubleCheck.provider(new LicenseManagerFactory(licenseModule, contextFactory, certificate, deviceId, sharedPreferencesProvider, holder));
                Provider recentDiskStoreProvider = component.recentDiskStoreProvider = DoubleCheck.provider(new RecentDiskStoreProvider(appModule, databaseProvider));
                component.configStoreHolderProvider = DoubleCheck.provider(new ConfigStoreHolderProvider(appModule, component.trackHistoryProvider, recentDiskStoreProvider));
                component.configStoreProvider = DoubleCheck.provider(new ConfigStoreProvider(appModule, component.itemMapperProvider, component.playerSettingsProvider));
                component.trackCounterProvider = DoubleCheck.provider(new TrackCounterProvider(appModule, databaseProvider));
                // A second database provider, separate from the player database provider above. It
                // is not stored on the component and is read only by the database holder provider.
                Provider murglarDatabaseProvider = DoubleCheck.provider(new MurglarDatabaseFactory(coreModule, contextFactory));
                component.databaseHolderProvider = DoubleCheck.provider(new DatabaseHolderProvider(appModule, murglarDatabaseProvider));
                component.overlayWindowProvider = DoubleCheck.provider(new OverlayWindowProvider(appModule, contextFactory));
                // At this point every provider field assigned above is set, and the modules remain
                // referenced by the builder.
                return component;
            } else {
                // The message uses the class's canonical name, giving "preferences.LicenseModule
                // must be set".
                throw new IllegalStateException(LicenseModule.class.getCanonicalName() + " must be set");
            }
        } else {
            // Thrown before any module default is assigned, so a builder without an application is
            // left unchanged.
            throw new IllegalStateException(FileSearcher.class.getCanonicalName() + " must be set");
        }
    }
}
