/*
 * Holds the item mapper and the player settings together with a fresh keyed cache and a toast
 * helper built from the settings' context. Notices posts each toast to the main looper, so callers
 * on worker threads can show messages without switching threads themselves.
 */
package config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.player2.KeyedCache;
import app.player2.PlayerSettings;

import mapping.ItemMapper;

/**
 * The library-optimization state the settings screens reach (ConfigStoreProvider builds it from the
 * item mapper and the settings): the in-memory cache that a reset clears, the settings it follows,
 * and the notices that tell the user about each disk it works on.
 */
public final class ConfigStore {
    public final ItemMapper itemMapper;
    public final PlayerSettings playerSettings;
    public final KeyedCache cache = new KeyedCache();
    public final Notices notices;

    public ConfigStore(ItemMapper itemMapper, PlayerSettings playerSettings) {
        this.itemMapper = itemMapper;
        this.playerSettings = playerSettings;
        // playerSettings must be non-null and carry its context by this point, because the notices
        // take that context at construction.
        this.notices = new Notices(playerSettings.context);
    }

    /** Short notices on the main thread, from whichever thread the work runs on. */
    public static final class Notices {
        public final Context context;

        public Notices(Context context) {
            this.context = context;
        }

        public void showToast(String text) {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
        }
    }
}
