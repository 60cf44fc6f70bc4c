package app.media2;

import app.model.TrackMetadata;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Hands a loaded item to the target ItemCallback.
 */
public final class ComponentAdapter implements Consumer {
    public final Object target;

    public ComponentAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void accept(Object item) {
        ((CoverRepository.ItemCallback) target).onItemReady((TrackMetadata) item);
    }
}
