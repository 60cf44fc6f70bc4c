package inject;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/** Adapter: Dagger's DoubleCheck.lazy under the name the settings screens call. */
public final class ProviderFactory {

    private ProviderFactory() {
    }

    public static <T> Lazy<T> provide(Provider<T> provider) {
        return DoubleCheck.lazy(provider);
    }
}
