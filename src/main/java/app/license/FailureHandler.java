package app.license;

import app.activation.ActivationHolder;
import app.crash.CrashReporter;
import app.crypto.StringTable;
import strings.StringDecoder;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FailureHandler {
    public final ActivationHolder holder;

    public FailureHandler(ActivationHolder holder) {
        this.holder = holder;
    }

    public final void onFailure(Throwable error) {
        ActivationHolder activation = (ActivationHolder) this.holder;
        FirebaseAnalytics.getInstance(activation.worker.getApplicationContext()).a(StringDecoder.decode(-59609851046574L, StringTable.encodedTable), null);
        CrashReporter.getInstance().report(error);
        androidx.work.ListenableWorker.Result result = androidx.work.ListenableWorker.Result.failure();
        // The result must be stored before countDown() so the thread waiting on the latch sees it
        // once released.
        activation.results[0] = result;
        activation.latch.countDown();
    }
}
