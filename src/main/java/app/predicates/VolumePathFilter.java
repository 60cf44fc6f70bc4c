/*
 * Tests an intent by its data URI alone: it passes only when the URI exists and has a non-empty
 * path.
 */
package app.predicates;

import android.app.Application;
import android.content.Intent;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Filter of the storage broadcasts PlayerApplication reacts to: a broadcast passes when it names
 * the volume's path.
 */
public final class VolumePathFilter implements Predicate<Intent> {
    public final int kind;
    public final Application application;

    public VolumePathFilter(int kind, Application application) {
        this.kind = kind;
        this.application = application;
    }

    @Override
    public boolean test(Intent intent) {
        // An intent without data gives a null path instead of throwing, so it fails the test just
        // as an empty path does.
        String path = intent.getData() == null ? null : intent.getData().getPath();
        return path != null && !path.isEmpty();
    }
}
