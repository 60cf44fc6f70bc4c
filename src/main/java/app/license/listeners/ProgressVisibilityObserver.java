/*
 * Mirrors an observed boolean onto a progress bar. True shows the bar, and false hides it with
 * GONE so it frees its layout space.
 */
package app.license.listeners;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

public final class ProgressVisibilityObserver implements Observer<Boolean> {
    public final ProgressBar progressBar;

    public ProgressVisibilityObserver(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void onChanged(Boolean show) {
        progressBar.setVisibility( show ? View.VISIBLE : View.GONE);
    }
}
