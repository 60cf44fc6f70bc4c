package app.core;

import java.util.Map;

/** Stand-in for a Firebase datatransport runtime type whose role app.licensing.LicenseManager (buildComponent) also plays; Firebase is not rebuilt here. Told when an upload completes. */
public interface LicenseEventSink {
    void onCompleted(String name, int status, Throwable error, byte[] body, Map headers);
}
