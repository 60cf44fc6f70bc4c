/*
 * Puts one-shot error text on a TextInputLayout. An event is read only while it reports pending,
 * and reading it consumes it.
 */
package app.license.listeners;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;

import app.playback4.SingleEvent;

public final class InputErrorObserver implements Observer<SingleEvent<CharSequence>> {
    public final TextInputLayout inputLayout;

    public InputErrorObserver(TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public final void onChanged(SingleEvent<CharSequence> event) {
        if (event.isPending()) {
            // consume() runs only after isPending() returns true, so each event's text is set on
            // the layout once.
            CharSequence error = event.consume();
            inputLayout.setError(error);
        }
    }
}
