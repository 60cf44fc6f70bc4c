package app.ui.settings;

import androidx.appcompat.app.AlertController;
import androidx.preference.Preference;

import com.fenleno.car.mp3carplayer.ui.preferences.LookAndFeelPreferenceFragment;

import n3.AlertDialogBuilder;

import org.slf4j.Logger;

/**
 * On click, shows a two-option list. The order must match ChoiceDialogListener, where index 0 is
 * the first option and any other index is the second.
 */
public final class ThemePickerPreferenceListener implements Preference.e_2 {
    public final LookAndFeelPreferenceFragment fragment;

    public ThemePickerPreferenceListener(LookAndFeelPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Preference preference) {
        Logger logger = LookAndFeelPreferenceFragment.LOGGER;
        String[] options = new String[]{fragment.J(2132017222), fragment.J(2132017220)};
        AlertDialogBuilder builder = new AlertDialogBuilder(fragment.m0());
        builder.k(2132017264);
        ChoiceDialogListener listener = new ChoiceDialogListener(fragment);
        AlertController.b_2 params = builder.a;
        params.n = options;
        params.p = listener;
        // The dialog is stored on the fragment.
        fragment.dialog = builder.g();
    }
}
