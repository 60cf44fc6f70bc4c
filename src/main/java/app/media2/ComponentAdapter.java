/*
 * Adapter whose target decides its role. As a Consumer it hands each TrackMetadata to an
 * ItemCallback target. As a Factory it passes a QualifiedKey target and the container to
 * FirebasePerfRegistrar. Using the role that doesn't match the target throws ClassCastException.
 */
package app.media2;

import inject.Container;
import inject.Factory;
import app.components.QualifiedKey;
import io.reactivex.rxjava3.functions.Consumer;
import app.model.TrackMetadata;

import com.google.firebase.perf.FirebasePerfRegistrar;

public final class ComponentAdapter implements Consumer<Object>, Factory {
    public final Object target;

    public ComponentAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void accept(Object item) {
        ((CoverRepository.ItemCallback) target).onItemReady((TrackMetadata) item);
    }

    @Override
    public Object create(Container container) {
        return FirebasePerfRegistrar.b((QualifiedKey) target, container);
    }
}
