/*
 * A Provider that makes a fresh DeviceIdProvider from the supplied context on each get.
 */
package preferences;

import android.content.Context;

import app.keys.DeviceIdProvider;

import javax.inject.Provider;

/** The device id that device-bound licences are checked against. */
public final class DeviceIdProviderFactory implements Provider {
    public final LicenseModule module;
    public final Provider<Context> contextProvider;

    public DeviceIdProviderFactory(LicenseModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Nothing is cached, so each get yields a new DeviceIdProvider over the context its
        // provider gives now.
        return new DeviceIdProvider(contextProvider.get());
    }
}
