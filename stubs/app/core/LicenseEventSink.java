package app.core;

import java.util.Map;

/** Stand-in for a Firebase datatransport runtime type that the shrinker merged into app.licensing.LicenseManager (buildComponent); Firebase is not rebuilt here. Told when an upload completes. */
public interface LicenseEventSink {
    void onCompleted(String name, int status, Throwable error, byte[] body, Map headers);
}
