/*
 * Holds a top-anchored overlay view for song-change notices. The view is created hidden here and
 * attached to the window manager later, on first use. The shown flag records whether it has been
 * attached, and hideTask, posted on the main-thread handler, hides it again after a delay.
 */
package app.player.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.fenleno.car.mp3carplayer.R;

public final class OverlayWindow {
    public final Context context;
    public final Handler handler;
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams layoutParams;
    public final View view;
    /**
     * Set to true right after the view is added; nothing here clears it, so the view is added only
     * once.
     */
    public boolean shown;
    public final DispatchTask hideTask = new DispatchTask(0, this);

    @SuppressLint("InflateParams")
    public OverlayWindow(Context context) {
        this.context = context;
        // Bound to the main looper so that hideTask changes the view on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.windowManager = context.getSystemService(WindowManager.class);
        // Full width and content height, an application overlay that never takes focus, with a
        // translucent pixel format. Adding this window type needs the overlay permission.
        this.layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        this.layoutParams.gravity = Gravity.TOP;
        // Inflated with no parent, because the window manager becomes its parent when the view is
        // added.
        this.view = LayoutInflater.from(context).inflate(R.layout.view_notify_song_change, null);
        this.view.setVisibility(View.GONE);
    }
}
