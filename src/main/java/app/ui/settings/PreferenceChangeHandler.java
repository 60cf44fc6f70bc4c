package app.ui.settings;

import androidx.preference.Preference;

import com.fenleno.car.mp3carplayer.ui.preferences.LookAndFeelPreferenceFragment;
import com.fenleno.car.mp3carplayer.ui.viewmodels.MainViewModel;

import app.events.ProgressState;

import java.io.Serializable;

import n3.AlertDialogBuilder;

import org.slf4j.Logger;

/**
 * Serves two roles through one target. It must be the LookAndFeelPreferenceFragment for the
 * preference callback and the MainViewModel for accept.
 */
public final class PreferenceChangeHandler implements Preference.d_2, a7.SimpleConsumer {
    public final Object target;

    public PreferenceChangeHandler(Object target) {
        this.target = target;
    }

    @Override
    public boolean a(Serializable newValue) {
        Logger logger = LookAndFeelPreferenceFragment.LOGGER;
        LookAndFeelPreferenceFragment owner = (LookAndFeelPreferenceFragment) this.target;
        // Only a change to true shows the notice; false and non-Boolean values pass silently.
        if (newValue instanceof Boolean && (Boolean)newValue) {
            AlertDialogBuilder builder = new AlertDialogBuilder(owner.m0());
            builder.k(2132017575);
            builder.h(2132017576);
            owner.dialog = builder.j(17039370, new CloseDialogListener()).g();
        }

        // The change is always accepted, even while the notice is shown.
        return true;
    }

    @Override
    public void accept(Object value) {
        ProgressState progressState = (ProgressState) value;
        Logger logger = MainViewModel.LOG;
        ((MainViewModel) this.target).setQueue(progressState);
    }
}
