package app.player.ui;

import androidx.lifecycle.Observer;

/**
 * Passes true to at most one toggle: 1 normal, 2 shuffle, 3 repeat-one, 4 repeat-all. Any other
 * value passes false to all four.
 */
public final class ModeBadgeObserver implements Observer<Integer> {
    public final com.google.android.material.badge.BadgeDrawable normalToggle;
    public final com.google.android.material.badge.BadgeDrawable shuffleToggle;
    public final com.google.android.material.badge.BadgeDrawable repeatOneToggle;
    public final com.google.android.material.badge.BadgeDrawable repeatAllToggle;

    public ModeBadgeObserver(com.google.android.material.badge.BadgeDrawable normal, com.google.android.material.badge.BadgeDrawable shuffle, com.google.android.material.badge.BadgeDrawable one, com.google.android.material.badge.BadgeDrawable all) {
        normalToggle = normal;
        shuffleToggle = shuffle;
        repeatOneToggle = one;
        repeatAllToggle = all;
    }

    @Override
    public final void onChanged(Integer value) {
        boolean normal = (value.intValue() == 1);
        normalToggle.setVisible(normal);
        boolean shuffle = (value.intValue() == 2);
        shuffleToggle.setVisible(shuffle);
        boolean one = (value.intValue() == 3);
        repeatOneToggle.setVisible(one);
        boolean all = (value.intValue() == 4);
        repeatAllToggle.setVisible(all);
    }
}
