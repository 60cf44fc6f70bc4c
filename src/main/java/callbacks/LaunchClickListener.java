/*
 * Click handler that starts the fragment's registered activity-result launcher with a null input;
 * the picked result goes to the launcher's callback, not here.
 */
package callbacks;

import android.view.View;

import com.fenleno.car.mp3carplayer.ui.fragments.browser.MediaBrowserExternalFragment;

/** The documents page's open button: lets the user pick a document tree to add. */
public final class LaunchClickListener implements View.OnClickListener {
    public final MediaBrowserExternalFragment fragment;

    public LaunchClickListener(MediaBrowserExternalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.launcher.launch(null);
    }
}
