package settings;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Single-tap listener of the settings root's version row. A single tap does nothing by itself;
 * the row counts taps and the seventh opens the statistics dialog.
 */
public final class Event implements View.OnClickListener {
    public final Fragment fragment;

    public Event(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
    }
}
