/*
 * Holds one activity reference, passed in at construction and never replaced.
 */
package helpers;

import android.app.Activity;

/** The activity a browser page is shown in, taken again on each resume. */
public final class ContextHelper {
    public final Activity activity;

    public ContextHelper(Activity activity) {
        this.activity = activity;
    }
}
