package preferences;

import android.content.Context;

import app.keys.DeviceIdProvider;

import javax.inject.Provider;

/** The device id that device-bound licences are checked against. */
public final class StoreWriterFactory implements Provider {
    public final PreferencesModule module;
    public final Provider<Context> contextProvider;

    public StoreWriterFactory(PreferencesModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new DeviceIdProvider(contextProvider.get());
    }
}
