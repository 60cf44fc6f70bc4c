/*
 * A Provider that reads the licence server's base address from a system property each time get is
 * called.
 */
package preferences;

import javax.inject.Provider;

/**
 * The licence server's base address. Its address is not part of this source: the system property
 * {@value #SERVER_PROPERTY} points it at a server, by default one on this machine.
 */
public final class ServerAddressFactory implements Provider {
    public static final String SERVER_PROPERTY = "mp3carplayer.license.server";

    public final LicenseModule module;

    public ServerAddressFactory(LicenseModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // Because the property is read on every get, a value set later takes effect; the default
        // ends in a slash, as a Retrofit base address must.
        return System.getProperty(SERVER_PROPERTY, "http://localhost:8080/");
    }
}
