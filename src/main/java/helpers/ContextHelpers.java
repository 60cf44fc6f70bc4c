/*
 * A static factory that wraps an activity in a new ContextHelper.
 */
package helpers;

import android.app.Activity;

public final class ContextHelpers {
    private ContextHelpers() {
    }

    public static ContextHelper create(Activity activity) {
        return new ContextHelper(activity);
    }
}
