package app.media2;

import app.functions.SimpleFunction;
import app.model.TrackMetadata;

/**
 * Turns any error into the original item instance. The throwable is dropped.
 */
public final class ItemFallback implements SimpleFunction {

    public ItemFallback(TrackMetadata item) {
        this.item = item;
    }

    @Override
    public final Object apply(Object arg) {
        return item;
    }

    public final TrackMetadata item;
}
