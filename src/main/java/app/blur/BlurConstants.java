/*
 * Holds the request carried by an ImageViewCallback. Only the context passed to BlurRequest is
 * kept, and BlurRunnable uses it to get resources for the finished drawable.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;

public final class BlurConstants {
    public final static int DEFAULT_MODE = 0;

    public static final class BlurRequest {
        public final Context context;

        public BlurRequest(Context appContext,
                           Bitmap imageDrawable,
                           BlurParams blurParams,
                           boolean isPortrait) {
            this.context = appContext;
        }
    }
}
