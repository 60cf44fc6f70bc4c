/*
 * Maps the loading flag to the progress bar's visibility.
 */
package callbacks;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

/** Shows the progress bar while the page's view model is loading. */
public final class LoadingObserver implements Observer<Boolean> {
    public final ProgressBar progressBar;

    public LoadingObserver(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onChanged(Boolean loading) {
        // Null counts as not loading; GONE also frees the bar's layout space, unlike INVISIBLE.
        progressBar.setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE);
    }
}
