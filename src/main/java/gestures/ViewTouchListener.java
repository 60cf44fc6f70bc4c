/*
 * Turns raw touches on a view into player commands. onTouch feeds every event to handle, which
 * tracks whether a second finger has gone down. While none has, events go on to a GestureDetector
 * whose callbacks are this object's own overrides. A two-finger gesture is judged by
 * twoFingerGesture when one of the two fingers lifts. The mode fixed at construction decides
 * whether the touch is consumed, and which one-finger gestures are left to the pager or list
 * underneath.
 */
package gestures;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.player.ui.PlaybackCallbacks;
import app.player.ui.ScreenInfo;

/**
 * Player gestures on a view. One finger: tap shows the controls, double tap plays or pauses, long
 * press switches cover and visualizer, a fling left or right seeks 10 s forward or back (when the
 * screen allows seeking), a fling up or down picks the next or previous visualizer effect. Two
 * fingers: a tap opens the main window, a fling left or right skips to the next or previous track,
 * a fling up or down runs the player's seekToNext or seekToPrevious.
 * On the cover pager the pager keeps its own horizontal drags and the events pass on; on the queue
 * list the list keeps its vertical scrolling and a tap selects the row under it.
 */
public final class ViewTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    public static final int VIEW = 0;
    public static final int PAGER = 1;
    public static final int LIST = 2;

    public final PlaybackCallbacks callbacks;
    public final ScreenInfo screen;
    public final int mode;
    public final GestureDetector detector;
    /**
     * The system touch slop in pixels; a two-finger gesture that moves less than this on both axes
     * counts as a tap.
     */
    public final int slop;
    /**
     * Set when exactly two fingers are down and cleared only by the next first-finger down, so the
     * rest of a two-finger gesture never reaches the detector.
     */
    public boolean twoFingers;
    public float startX;
    public float startY;
    /**
     * The queue row under the finger, set from outside; while it stays -1, a tap in LIST mode
     * selects nothing.
     */
    public int row = -1;

    public ViewTouchListener(Context context, PlaybackCallbacks callbacks, ScreenInfo screen) {
        this(context, callbacks, screen, VIEW);
    }

    public ViewTouchListener(Context context, PlaybackCallbacks callbacks, ScreenInfo screen, int mode) {
        this.callbacks = callbacks;
        this.screen = screen;
        this.mode = mode;
        this.detector = new GestureDetector(context, this);
        this.slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        handle(event);
        // Only VIEW mode consumes the event; PAGER and LIST return false, so the pager or list
        // still gets its own drags and scrolling.
        return mode == VIEW;
    }

    public final void handle(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                twoFingers = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    twoFingers = true;
                    startX = event.getX(1);
                    startY = event.getY(1);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (twoFingers && event.getPointerCount() == 2) {
                    int index = event.getActionIndex();
                    twoFingerGesture(event.getX(index) - startX, event.getY(index) - startY);
                }
                break;
            default:
        }
        if (!twoFingers) detector.onTouchEvent(event);
    }

    private void twoFingerGesture(float dx, float dy) {
        // Example with slop 16: dx -40, dy 10 is not a tap and is mostly horizontal and leftward,
        // so it skips to the next item; dx 5, dy -8 opens the main window.
        if (Math.abs(dx) < slop && Math.abs(dy) < slop) {
            callbacks.openMainWindow();
        } else if (Math.abs(dx) > Math.abs(dy)) {
            if (dx < 0) callbacks.skipToNextItem();
            else callbacks.skipToPreviousItem();
        } else {
            if (dy < 0) callbacks.seekToNext();
            else callbacks.seekToPrevious();
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Confirmed taps arrive only when no second tap follows, so a double tap never also shows
        // the controls or selects a row.
        if (mode == LIST) {
            if (row >= 0) callbacks.selectQueueItem(row);
        } else {
            callbacks.showControls();
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        callbacks.togglePlayPause();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (mode != LIST) callbacks.toggleVisualizer();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The first event can be null, and then no direction can be measured.
        if (e1 == null) return false;
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        // The larger axis wins; a leftward swipe (dx negative) seeks forward, and an upward one
        // (dy negative) picks the next effect.
        if (Math.abs(dx) > Math.abs(dy)) {
            if (mode == PAGER || !screen.isSeekEnabled()) return false;
            if (dx < 0) callbacks.seekForward();
            else callbacks.seekBackward();
        } else {
            if (mode == LIST) return false;
            if (dy < 0) callbacks.nextVisualizerEffect();
            else callbacks.previousVisualizerEffect();
        }
        return true;
    }
}
