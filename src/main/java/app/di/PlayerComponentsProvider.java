package app.di;

import app.playback2.PlayerComponents;
import app.library.DocumentImporter;
import factory.ObjectFactory;
import mapping.ItemMapper;
import provider.ProviderRef;
import app.player2.TrackHistory;

/**
 * Combines track history, document importer and item mapper into PlayerComponents. The module is
 * stored but never read.
 */
public final class PlayerComponentsProvider implements ObjectFactory {
    public final PlaybackModule module;

    public final ProviderRef<TrackHistory> trackHistoryProvider;

    public final ProviderRef<DocumentImporter> documentImporterProvider;

    public final ProviderRef<ItemMapper> itemMapperProvider;

    public PlayerComponentsProvider(PlaybackModule module, ObjectFactory trackHistoryProvider, ObjectFactory documentImporterProvider, ObjectFactory itemMapperProvider) {
        this.module = module;
        this.trackHistoryProvider = trackHistoryProvider;
        this.documentImporterProvider = documentImporterProvider;
        this.itemMapperProvider = itemMapperProvider;
    }

    @Override
    public final Object get() {
        // Providers are queried on every call, in constructor argument order.
        return new PlayerComponents(trackHistoryProvider.get(), documentImporterProvider.get(), itemMapperProvider.get());
    }
}
