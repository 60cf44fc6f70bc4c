package app.core;

import java.util.Map;

/** Stand-in for a Firebase datatransport runtime type whose role app.licensing.LicenseManager (buildComponent) also plays; Firebase is not rebuilt here. Handles a completed upload. */
public interface LicenseComponent {
    void handleCompleted(String name, int status, Throwable error, byte[] body, Map headers);
}
