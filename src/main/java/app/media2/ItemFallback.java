package app.media2;

import app.model.TrackMetadata;

import io.reactivex.rxjava3.functions.Function;

/**
 * Turns any error into the original item instance. The throwable is dropped.
 */
public final class ItemFallback implements Function {

    public ItemFallback(TrackMetadata item) {
        this.item = item;
    }

    @Override
    public final Object apply(Object arg) {
        Throwable throwable = (Throwable) arg;
        return item;
    }

    public final TrackMetadata item;
}
