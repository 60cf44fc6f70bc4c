package analytics;

import java.util.List;

/**
 * Stand-in for the analytics service's upload scheduler (Firebase measurement, not served here):
 * it takes the result of an upload. Nothing in the app schedules uploads.
 */
public class UploadScheduler {
    public boolean lastSucceeded;
    public int lastStatus;

    public void handleResult(boolean done, int status, Throwable error, byte[] body, String key, List entries) {
        lastSucceeded = done && error == null;
        lastStatus = status;
    }
}
