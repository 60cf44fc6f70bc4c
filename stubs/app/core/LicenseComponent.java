package app.core;

import java.util.Map;

/** Stand-in for a Firebase datatransport runtime type that the shrinker merged into app.licensing.LicenseManager (buildComponent); Firebase is not rebuilt here. Handles a completed upload. */
public interface LicenseComponent {
    void handleCompleted(String name, int status, Throwable error, byte[] body, Map headers);
}
