/*
 * Plays two roles depending on what target holds. As a preference change listener, it treats
 * target as LookAndFeelPreferenceFragment and shows a notice dialog when a value turns true. As an
 * RxJava Consumer, it treats target as MainViewModel and passes each QueueState to setQueue.
 * Calling the role that does not match the target fails with ClassCastException.
 */
package app.ui.settings;

import androidx.preference.Preference;

import com.fenleno.car.mp3carplayer.ui.preferences.LookAndFeelPreferenceFragment;
import com.fenleno.car.mp3carplayer.ui.viewmodels.MainViewModel;

import app.events.QueueState;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.reactivex.rxjava3.functions.Consumer;

public final class PreferenceChangeHandler implements Preference.OnPreferenceChangeListener, Consumer {
    public final Object target;

    public PreferenceChangeHandler(Object target) {
        this.target = target;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        LookAndFeelPreferenceFragment owner = (LookAndFeelPreferenceFragment) this.target;
        // Only a change to true shows the dialog, and false or non-Boolean values pass silently.
        // Returning true always lets the new value be saved.
        if (newValue instanceof Boolean && (Boolean)newValue) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(owner.requireContext());
            builder.setTitle(2132017575);
            builder.setMessage(2132017576);
            // The shown dialog is kept in the fragment's dialog field.
            owner.dialog = builder.setPositiveButton(17039370, new CloseDialogListener()).show();
        }

        return true;
    }

    @Override
    public void accept(Object value) {
        QueueState queueState = (QueueState) value;
        ((MainViewModel) this.target).setQueue(queueState);
    }
}
