package app.license;

import app.activation.ActivationHolder;
import app.crash.CrashReporter;
import app.crypto.StringTable;
import strings.StringDecoder;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FailureHandler {
    /**
     * Declared as LicenseTarget, but onFailure casts it to ActivationHolder.
     */
    public final LicenseTarget holder;

    public FailureHandler(ActivationHolder holder) {
        this.holder = holder;
    }

    public final void onFailure(Throwable error) {
        ActivationHolder activation = (ActivationHolder) this.holder;
        FirebaseAnalytics.getInstance(activation.worker.context).a(StringDecoder.decode(-59609851046574L, StringTable.encodedTable), null);
        CrashReporter.getInstance().report(error);
        androidx.work.d_2.a_2.a_3 result = new androidx.work.d_2.a_2.a_3();
        // The result must be stored before countDown() so the thread waiting on the latch sees it
        // once released.
        activation.results[0] = result;
        activation.latch.countDown();
    }
}
