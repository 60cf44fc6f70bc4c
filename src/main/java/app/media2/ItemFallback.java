/*
 * Function that ignores its input and returns the captured item. Used with onErrorReturn, it turns
 * lookup errors into the unchanged item.
 */
package app.media2;

import io.reactivex.rxjava3.functions.Function;
import app.model.TrackMetadata;

public final class ItemFallback implements Function {

    public ItemFallback(TrackMetadata item) {
        this.item = item;
    }

    @Override
    public final Object apply(Object arg) {
        return item;
    }

    public final TrackMetadata item;
}
