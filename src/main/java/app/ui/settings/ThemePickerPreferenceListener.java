/*
 * On a click of its preference, shows a two-item list dialog whose taps go to
 * ChoiceDialogListener, then returns true so the click is handled.
 */
package app.ui.settings;

import androidx.preference.Preference;

import com.fenleno.car.mp3carplayer.ui.preferences.LookAndFeelPreferenceFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class ThemePickerPreferenceListener implements Preference.OnPreferenceClickListener {
    public final LookAndFeelPreferenceFragment fragment;

    public ThemePickerPreferenceListener(LookAndFeelPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Item order matters. The first string becomes index 0, which ChoiceDialogListener sends
        // to restoreLauncher, and the second goes to resetBackground.
        String[] options = new String[]{fragment.getString(2132017222), fragment.getString(2132017220)};
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext());
        builder.setTitle(2132017264);
        ChoiceDialogListener listener = new ChoiceDialogListener(fragment);
        builder.setItems(options, listener);
        // The shown dialog is stored in the fragment's dialog field.
        fragment.dialog = builder.show();
        return true;
    }
}
