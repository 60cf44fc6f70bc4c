/*
 * Keeps the recently-played badge in step with an observed count. A positive count is formatted
 * into the badge text and shown; zero or a negative count hides the badge.
 */
package app.license.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.MainActivity;

public final class BadgeCountObserver implements Observer<Integer> {
    public final MainActivity activity;

    public BadgeCountObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Integer count) {
        TextView view = activity.findViewById(R.id.badge_recently_played_counter);
        // For example, 3 fills the format string with 3 and makes the badge visible, while 0 sets
        // GONE so the badge takes no layout space.
        if (count > 0) {
            view.setText(activity.getString(R.string.recently_played_count, count));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
