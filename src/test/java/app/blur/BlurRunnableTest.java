/*
 * Checks that BlurTask splits its work across threads. Submitted to BlurTask.EXECUTOR through a
 * BlurRunnable, the blur runs on an executor thread, and the result reaches the ImageView only
 * after the main looper runs. The context wrapper records which thread asks it for
 * ApplicationInfo, and that record is how the test sees where the blur read its context.
 */
package app.blur;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A blur task run on the shared executor (J10). */
@RunWith(RobolectricTestRunner.class)
public class BlurRunnableTest {
    /** The blur reads its context where it runs: on the executor's thread; only the view is set on the main thread. */
    @Test
    public void blursOnTheExecutorAndSetsTheViewOnTheMainThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A one-slot array because the anonymous class can only capture effectively final locals.
        final Thread[] blurThread = new Thread[1];
        Context context = new ContextWrapper(app) {
            @Override
            public ApplicationInfo getApplicationInfo() {
                blurThread[0] = Thread.currentThread();
                return super.getApplicationInfo();
            }
        };
        // An 8x8 source with radius 2 keeps the blur tiny and quick under Robolectric.
        BlurParams params = new BlurParams();
        params.width = 8;
        params.height = 8;
        params.radius = 2;
        Bitmap source = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ImageView view = new ImageView(app);
        BlurTask task = new BlurTask(context, source, params,
                new ImageViewCallback(new BlurConstants.BlurRequest(app, source, params, true), view));

        // get() blocks until the executor part finishes; the view update it posts to the main
        // looper runs only when idle() drains that looper below.
        BlurTask.EXECUTOR.submit(new BlurRunnable(task)).get();
        shadowOf(Looper.getMainLooper()).idle();

        // A drawable on the view shows that the callback ran; assertNotSame shows the context was
        // read off the main thread.
        assertNotNull(view.getDrawable());
        assertNotNull(blurThread[0]);
        assertNotSame(Looper.getMainLooper().getThread(), blurThread[0]);
    }
}
