/*
 * Vetoes only a null new value; any non-null theme is accepted, so the preference stores it.
 */
package theme;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

/**
 * Accepts a new theme; the look-and-feel screen recreates the activity once the value is stored.
 */
public final class ThemeChangeListener implements Preference.OnPreferenceChangeListener {
    public final Fragment fragment;

    public ThemeChangeListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning true lets the preference persist the value; the value is not compared with the
        // list of themes here.
        return newValue != null;
    }
}
