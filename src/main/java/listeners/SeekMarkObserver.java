/*
 * Shows one seek mark per event: the event is consumed, so the same value delivered again, as to a
 * new observer, is skipped once handled.
 */
package listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import app.playback4.SingleEvent;
import com.fenleno.car.mp3carplayer.ui.fragments.main.AudioPlayerFragment;
import events.PlaybackEvent;

/** Flashes the "+10 s" or "-10 s" mark when a gesture has seeked forward or back. */
public final class SeekMarkObserver implements Observer<SingleEvent<PlaybackEvent>> {
    public final AudioPlayerFragment fragment;
    public final View forwardView;
    public final View backView;

    public SeekMarkObserver(AudioPlayerFragment fragment, View forwardView, View backView) {
        this.fragment = fragment;
        this.forwardView = forwardView;
        this.backView = backView;
    }

    @Override
    public void onChanged(SingleEvent<PlaybackEvent> event) {
        if (event == null || !event.isPending()) return;
        // Anything other than FORWARD picks the back mark; the chosen view is handed to the
        // fragment's fadeOutView.
        fragment.fadeOutView(event.consume() == PlaybackEvent.FORWARD ? forwardView : backView);
    }
}
