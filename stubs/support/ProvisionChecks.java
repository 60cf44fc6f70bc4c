package support;

import dagger.internal.Preconditions;

/** The tree's name for Dagger's Preconditions. */
public final class ProvisionChecks {
    private ProvisionChecks() {
    }

    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNull(value);
    }
}
