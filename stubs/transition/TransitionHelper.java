package transition;

import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

/** The first commit's name for androidx TransitionManager.beginDelayedTransition (player screen). */
public final class TransitionHelper {
    private TransitionHelper() {
    }

    public static void begin(ViewGroup sceneRoot, Transition transition) {
        TransitionManager.beginDelayedTransition(sceneRoot, transition);
    }
}
