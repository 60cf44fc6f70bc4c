/*
 * Injection provider for PlayerComponents. Every get() asks each of its three providers for a
 * value and passes them positionally to a new PlayerComponents. No instance is kept here, so a
 * component is shared between results only if its own provider shares it.
 */
package app.di;

import app.playback2.PlayerComponents;
import app.library.DocumentImporter;
import javax.inject.Provider;
import mapping.ItemMapper;
import app.player2.TrackHistory;

/**
 * Combines track history, document importer and item mapper into PlayerComponents. The module is
 * stored but never read.
 */
public final class PlayerComponentsProvider implements Provider {
    public final PlaybackModule module;

    public final Provider<TrackHistory> trackHistoryProvider;

    public final Provider<DocumentImporter> documentImporterProvider;

    public final Provider<ItemMapper> itemMapperProvider;

    /**
     * Element types are not checked here. get() casts each provided value as it passes it to
     * PlayerComponents, so a provider of the wrong type fails only then.
     */
    public PlayerComponentsProvider(PlaybackModule module, Provider trackHistoryProvider, Provider documentImporterProvider, Provider itemMapperProvider) {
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
