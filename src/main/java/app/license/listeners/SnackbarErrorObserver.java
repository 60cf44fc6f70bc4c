package app.license.listeners;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.BaseTransientBottomBar$c;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.MainActivity;

import app.playback4.SingleEvent;
import widgets.SnackbarActionListener;

/**
 * Builds and queues an indefinite error snackbar with a Retry action, once per pending event.
 */
public final class SnackbarErrorObserver implements Observer<SingleEvent<Void>> {
    public final MainActivity activity;

    public SnackbarErrorObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(SingleEvent<Void> t) {
        if (t.isPending()) {
            // Pending is cleared first, so a second delivery of the same event shows nothing.
            t.clearPending();
            View view = activity.findViewById(R.id.content);
            int[] attrs = Snackbar.C;
            CharSequence text = view.getResources().getText(R.string.error_media_content);
            // Find the parent for the snackbar: a CoordinatorLayout or the window's content frame
            ViewGroup parentGroup = null;
            // Walks up from the content view. A CoordinatorLayout is taken at once and
            // android.R.id.content ends the search. Any other FrameLayout is remembered as a
            // fallback while climbing continues.
            do {
                if (view instanceof CoordinatorLayout) {
                    parentGroup = (ViewGroup) view;
                    break;
                }
                if (view instanceof FrameLayout) {
                    if (view.getId() == android.R.id.content) {
                        parentGroup = (ViewGroup) view;
                        break;
                    }
                    parentGroup = (ViewGroup) view;
                }
                ViewParent parent = view.getParent();
                if (parent instanceof View) {
                    view = (View) parent;
                } else {
                    view = null;
                }
            } while (view != null);
            // Reached only when the walk hit the root without passing any FrameLayout or
            // CoordinatorLayout.
            if (parentGroup == null) {
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }
            Context context = parentGroup.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            TypedArray array = context.obtainStyledAttributes(Snackbar.C);
            int resourceId = array.getResourceId(0, -1);
            int resourceId1 = array.getResourceId(1, -1);
            array.recycle();
            // Both styled attributes must resolve to pick the first layout. A -1 from either one
            // selects the other layout.
            SnackbarContentLayout layout = (SnackbarContentLayout) inflater.inflate(resourceId != -1
                    && resourceId1 != -1 ? 2131558545 : 2131558446, parentGroup, false);
            Snackbar snackbar = new Snackbar(context, parentGroup, layout, layout);
            ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getMessageView().setText(text);
            snackbar.k = -2;
            RetryClickListener retryListener = new RetryClickListener(activity);
            CharSequence actionText = context.getText(R.string.action_retry);
            Button actionView = ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getActionView();
            // An empty action text hides the button, clears its listener and sets B to false.
            if (!TextUtils.isEmpty(actionText)) {
                snackbar.B = true;
                actionView.setVisibility(View.VISIBLE);
                actionView.setText(actionText);
                actionView.setOnClickListener(new SnackbarActionListener(snackbar, retryListener));
            } else {
                actionView.setVisibility(View.GONE);
                actionView.setOnClickListener(null);
                snackbar.B = false;
            }
            int color = activity.getResources().getColor(R.color.colorAccent, activity.getTheme());
            ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getActionView().setTextColor(color);
            // Hand the snackbar over to the snackbar manager to be shown
            com.google.android.material.snackbar.g manager = com.google.android.material.snackbar.g.b();
            int duration = snackbar.g();
            BaseTransientBottomBar$c callback = snackbar.t;
            Object lock = manager.a;
            synchronized (lock) {
                // When manager.c(callback) holds, only the current record's duration changes. Its
                // queued messages are removed before f runs, and nothing new is queued.
                if (manager.c(callback)) {
                    com.google.android.material.snackbar.g.c_2 current = manager.c;
                    current.b = duration;
                    manager.b.removeCallbacksAndMessages(current);
                    manager.f(manager.c);
                    return;
                }
                com.google.android.material.snackbar.g.c_2 next = manager.d;
                // A callback already waiting in manager.d keeps its record with the new duration.
                // Otherwise a new record replaces whatever was waiting.
                if (next != null && callback != null && next.a.get() == callback) {
                    manager.d.b = duration;
                } else {
                    manager.d = new com.google.android.material.snackbar.g.c_2(duration, callback);
                }
                com.google.android.material.snackbar.g.c_2 current = manager.c;
                // If manager.a(current, 4) returns true, the new record stays in d. Otherwise the
                // waiting record is promoted to c and its callback's a() is called.
                if (current != null && manager.a(current, 4)) {
                    return;
                }
                manager.c = null;
                com.google.android.material.snackbar.g.c_2 pending = manager.d;
                if (pending != null) {
                    manager.c = pending;
                    manager.d = null;
                    com.google.android.material.snackbar.g.b_2 pendingCallback = pending.a.get();
                    // If a.get() returns null, c is reset so no record without a callback stays
                    // current.
                    if (pendingCallback != null) {
                        pendingCallback.a();
                    } else {
                        manager.c = null;
                    }
                }
                return;
            }
        }
    }
}
