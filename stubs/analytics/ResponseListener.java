package analytics;

import java.util.Map;

/**
 * Stand-in for the analytics service's upload-response callback (Firebase measurement, not served
 * here), which PlayerBroadcasterProvider also implements in the tree. Nothing in the app sends uploads.
 */
public interface ResponseListener {
    void onResponse(String source, int status, Throwable error, byte[] body, Map headers);
}
