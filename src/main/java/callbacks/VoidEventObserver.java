/*
 * Turns a single-use event from a browser page into one upward navigation: the first pending event
 * is consumed, and the browser fragment, two parents above the page, navigates up.
 */
package callbacks;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import app.playback4.SingleEvent;

/**
 * A browser page's view model posts this event once it has started playback from the page. The
 * event is taken once, and the app goes back up from the browser to the player.
 */
public final class VoidEventObserver implements Observer<SingleEvent<Void>> {
    public final Fragment fragment;

    public VoidEventObserver(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(SingleEvent<Void> event) {
        // A null or already consumed event, such as one delivered again to a new observer, does
        // nothing, so one event never navigates twice.
        if (event == null || !event.isPending()) return;
        event.consume();
        // The page sits in the browser's own NavHost; the browser itself is a page of the main graph.
        Fragment browser = fragment.requireParentFragment().requireParentFragment();
        NavHostFragment.findNavController(browser).navigateUp();
    }
}
