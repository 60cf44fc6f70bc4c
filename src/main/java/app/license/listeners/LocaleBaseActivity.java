package app.license.listeners;

import strings.StringDecoder;
import app.crypto.StringTable;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.preference.PreferenceManager;

import java.util.Locale;

/**
 * Base Activity that applies the locale stored in the default preferences.
 * This class intercepts the context during creation to enforce a specific locale, ensuring
 * the UI reflects the correct language setting.
 */
public abstract class LocaleBaseActivity extends AppCompatActivity {

    /**
     * Final so subclasses cannot bypass the locale override. It runs before onCreate, so every
     * resource the activity loads resolves against the locale chosen here.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        // 1. Retrieve default preferences
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(newBase);

        // 2. Fetch stored language code
        String[] table = StringTable.table;
        String keyLang = StringDecoder.decode(-69909182622382L, table);
        String valSystem = StringDecoder.decode(-69977902099118L, table);
        String lang = defaultPrefs.getString(keyLang, valSystem);

        // 3. Resolve Target Locale
        Locale locale;
        String valEmpty = StringDecoder.decode(-101829379566254L, table);
        
        // A null value, or one equal to valEmpty, falls back to Locale.getDefault(). Any other
        // stored value is passed to new Locale as a language code, with no validation.
        if (lang != null && !lang.equals(valEmpty)) {
            locale = new Locale(lang);
        } else {
            locale = Locale.getDefault();
        }

        // 4. Create Configuration
        Configuration config = new Configuration(newBase.getResources().getConfiguration());
        config.setLocale(locale);
        
        // 5. Apply Configuration
        Context context = newBase.createConfigurationContext(config);

        super.attachBaseContext(new ContextWrapper(context));
    }
}
