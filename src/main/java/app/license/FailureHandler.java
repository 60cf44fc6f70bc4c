/*
 * Handles a failed activation step: it logs an analytics event, reports the error, and hands a
 * failure result to the thread waiting on the shared latch.
 */
package app.license;

import app.activation.ActivationHolder;
import app.crash.CrashReporter;
import app.crypto.StringTable;
import strings.StringDecoder;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FailureHandler {
    public final ActivationHolder activation;

    public FailureHandler(ActivationHolder activation) {
        this.activation = activation;
    }

    public final void onFailure(Throwable error) {
        FirebaseAnalytics.getInstance(activation.worker.getApplicationContext()).a(StringDecoder.decode(-59609851046574L, StringTable.encodedTable), null);
        CrashReporter.getInstance().report(error);
        // The result is written before countDown so the waiting thread sees it once await returns.
        activation.results[0] = androidx.work.ListenableWorker.Result.failure();
        activation.latch.countDown();
    }
}
