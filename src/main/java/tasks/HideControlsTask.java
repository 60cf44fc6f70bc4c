/*
 * Runs once on the main thread and fades the fragment's controls container out of view; the kind
 * passed in plays no part in run().
 */
package tasks;

import android.view.View;

import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import com.fenleno.car.mp3carplayer.ui.fragments.main.AudioPlayerFragment;

/** Fades out the player screen's controls bar (posted 5 s after the controls were shown). */
public final class HideControlsTask implements Runnable {
    public final int kind;
    public final AudioPlayerFragment fragment;

    public HideControlsTask(int kind, AudioPlayerFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A null container means there is no bar to fade, so the task does nothing.
        if (fragment.controlsContainer == null) return;
        // The delayed transition has to start before the visibility change, so that the change
        // animates as a fade instead of happening at once.
        TransitionManager.beginDelayedTransition(fragment.controlsContainer, new Fade(Fade.OUT));
        fragment.controlsContainer.setVisibility(View.GONE);
    }
}
