package factory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/** The tree's name for Dagger's DoubleCheck: cached(p) asks p once and hands on that instance. */
public final class Factories {
    private Factories() {
    }

    public static <T> Provider<T> cached(Provider<T> provider) {
        Provider<T> once = DoubleCheck.provider(provider);
        return once::get;
    }
}
