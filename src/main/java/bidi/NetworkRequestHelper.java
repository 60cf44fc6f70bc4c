/*
 * Sets the network request a scheduled job requires by passing it straight to the job builder.
 */
package bidi;

import android.app.job.JobInfo;
import android.net.NetworkRequest;

public final class NetworkRequestHelper {
    public static void setRequiredNetwork(final JobInfo.Builder builder, final NetworkRequest requiredNetwork) {
        builder.setRequiredNetwork(requiredNetwork);
    }
}
