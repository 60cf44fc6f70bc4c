package app.player.ui;

import androidx.lifecycle.Observer;

/**
 * Passes true to at most one toggle: 1 normal, 2 shuffle, 3 repeat-one, 4 repeat-all. Any other
 * value passes false to all four.
 */
public final class ToggleObserver implements Observer<Integer> {
    public final a3.a_2 normalToggle;
    public final a3.a_2 shuffleToggle;
    public final a3.a_2 repeatOneToggle;
    public final a3.a_2 repeatAllToggle;

    public ToggleObserver(a3.a_2 normal, a3.a_2 shuffle, a3.a_2 one, a3.a_2 all) {
        normalToggle = normal;
        shuffleToggle = shuffle;
        repeatOneToggle = one;
        repeatAllToggle = all;
    }

    @Override
    public final void onChanged(Integer value) {
        boolean normal = (value.intValue() == 1);
        normalToggle.k(normal);
        boolean shuffle = (value.intValue() == 2);
        shuffleToggle.k(shuffle);
        boolean one = (value.intValue() == 3);
        repeatOneToggle.k(one);
        boolean all = (value.intValue() == 4);
        repeatAllToggle.k(all);
    }
}
