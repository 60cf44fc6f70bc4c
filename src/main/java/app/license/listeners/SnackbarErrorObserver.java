/*
 * On each pending event, shows an indefinite media-content error snackbar with a retry action
 * handled by RetryClickListener. The parent is found by walking up from R.id.content. The first
 * CoordinatorLayout is taken at once, and a FrameLayout with id android.R.id.content also ends the
 * search. Any other FrameLayout is kept as a fallback while the walk continues. If no candidate
 * turns up, IllegalArgumentException is thrown; otherwise the action text is tinted with the
 * theme's accent colour.
 */
package app.license.listeners;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;
import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.MainActivity;

import app.playback4.SingleEvent;

public final class SnackbarErrorObserver implements Observer<SingleEvent<Boolean>> {
    public final MainActivity activity;

    public SnackbarErrorObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(SingleEvent<Boolean> event) {
        if (event.isPending()) {
            event.clearPending();
            View view = activity.findViewById(R.id.content);
            CharSequence text = view.getResources().getText(R.string.error_media_content);
            // Find the parent for the snackbar: a CoordinatorLayout or the window's content frame
            ViewGroup parentGroup = null;
            // For example, a FrameLayout nested inside the window content frame is first kept as a
            // fallback. The content frame then replaces it and ends the loop.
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
                    // A plain FrameLayout is only a fallback; a later CoordinatorLayout or content
                    // frame found higher up overrides it.
                    parentGroup = (ViewGroup) view;
                }
                ViewParent parent = view.getParent();
                if (parent instanceof View) {
                    view = (View) parent;
                } else {
                    // A parent that is not a View, as at the top of the hierarchy, ends the walk
                    // with whatever fallback was found.
                    view = null;
                }
            } while (view != null);
            if (parentGroup == null) {
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }
            Context context = parentGroup.getContext();
            // LENGTH_INDEFINITE keeps the snackbar on screen until it is dismissed or its action
            // is pressed.
            Snackbar snackbar = Snackbar.make(parentGroup, text, Snackbar.LENGTH_INDEFINITE);
            RetryClickListener retryListener = new RetryClickListener(activity);
            CharSequence actionText = context.getText(R.string.action_retry);
            // An empty action text leaves the snackbar without an action button.
            if (!TextUtils.isEmpty(actionText)) {
                snackbar.setAction(actionText, retryListener);
            }
            // Passing the activity theme resolves colorAccent for the current theme.
            int color = activity.getResources().getColor(R.color.colorAccent, activity.getTheme());
            snackbar.setActionTextColor(color);
            snackbar.show();
        }
    }
}
