/*
 * Marks a job being built as important while the app is in the foreground.
 */
package bidi;

import android.app.job.JobInfo;

public final class ImportantForegroundHelper {
    public static void setImportantWhileForeground(final JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }
}
