/*
 * Updates four badge drawables from an integer mode LiveData.
 */
package app.player.ui;

import androidx.lifecycle.Observer;

/**
 * Shows at most one badge, that of the page for the playback mode: 1 repeat-all, 2 shuffle,
 * 3 repeat-one, 4 bookmarks. Any other value hides all four.
 */
public final class ModeBadgeObserver implements Observer<Integer> {
    /**
     * The badges are passed in and stored once; this observer only toggles their visibility.
     */
    public final com.google.android.material.badge.BadgeDrawable repeatAllBadge;
    public final com.google.android.material.badge.BadgeDrawable shuffleBadge;
    public final com.google.android.material.badge.BadgeDrawable repeatOneBadge;
    public final com.google.android.material.badge.BadgeDrawable bookmarksBadge;

    public ModeBadgeObserver(com.google.android.material.badge.BadgeDrawable repeatAll, com.google.android.material.badge.BadgeDrawable shuffle, com.google.android.material.badge.BadgeDrawable repeatOne, com.google.android.material.badge.BadgeDrawable bookmarks) {
        repeatAllBadge = repeatAll;
        shuffleBadge = shuffle;
        repeatOneBadge = repeatOne;
        bookmarksBadge = bookmarks;
    }

    @Override
    public final void onChanged(Integer value) {
        // Every badge is set on each change, so switching modes hides the old badge and shows the
        // new one; for example, 2 then 3 hides the shuffle badge and shows the repeat-one badge. A
        // null value throws NullPointerException on unboxing.
        boolean repeatAll = (value.intValue() == 1);
        repeatAllBadge.setVisible(repeatAll);
        boolean shuffle = (value.intValue() == 2);
        shuffleBadge.setVisible(shuffle);
        boolean repeatOne = (value.intValue() == 3);
        repeatOneBadge.setVisible(repeatOne);
        boolean bookmarks = (value.intValue() == 4);
        bookmarksBadge.setVisible(bookmarks);
    }
}
