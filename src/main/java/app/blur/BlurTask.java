/*
 * Bundles one blur job for BlurRunnable: the source bitmap, its parameters, the result callback
 * and a context. EXECUTOR is a shared cached thread pool for running such work.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BlurTask {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    public interface BlurCallback { }
    public final BlurCallback callback;
    public final WeakReference<Context> contextRef;
    public final Bitmap source;
    public final BlurParams params;

    public BlurTask(Context appContext,
                    Bitmap imageDrawable,
                    BlurParams blurParams,
                    ImageViewCallback callback) {
        this.params = blurParams;
        this.callback = callback;
        // The context is held weakly so that a pending job does not keep it alive; readers may get
        // null.
        this.contextRef = new WeakReference<Context>(appContext);
        this.source = imageDrawable;
    }
}
