package factory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import provision.InstanceProvider;

/** The tree's name for Dagger's DoubleCheck: cached(p) asks p once and hands on that instance. */
public final class Factories {
    private Factories() {
    }

    public static <T> InstanceProvider<T> cached(Provider<T> provider) {
        Provider<T> once = DoubleCheck.provider(provider);
        return once::get;
    }
}
