package app.player;

import strings.StringDecoder;

import android.content.Context;
import android.content.Intent;

import androidx.preference.PreferenceManager;

import app.crypto.StringTable;
import app.player2.PlayerSettings;

/**
 * Sends the paired start and stop broadcasts for an id, when enabled in the preferences.
 */
public final class PlayerBroadcaster {
    public final PlayerSettings settings;
    public final Context context;
    public final String packageName;
    /**
     * -1 means no id has been started yet; only ids of 0 or more are stopped when the id changes.
     */
    public int lastId = -1;
    public boolean broadcasting;

    public PlayerBroadcaster(Context context, PlayerSettings settings) {
        this.settings = settings;
        this.context = context;
        this.packageName = context.getPackageName();
    }

    /**
     * Sends the start broadcast for the given id.
     */
    public void startBroadcast(int id) {
        var pref = PreferenceManager.getDefaultSharedPreferences(settings.context);
        String key = StringDecoder.decode(-72756745939630L, StringTable.strings);
        // When disabled nothing is sent, and lastId and broadcasting stay unchanged.
        if (!pref.getBoolean(key, false)) {
            return;
        }
        if (lastId != id) {
            // If the id changed, stop the old one first
            if (lastId >= 0) {
                // Does nothing unless a start is still outstanding, because stopBroadcast checks
                // broadcasting.
                stopBroadcast(lastId);
            }
            lastId = id;
        }
        var intent = new Intent(StringDecoder.decode(-52647709059758L, StringTable.strings));
        intent.putExtra(StringDecoder.decode(-52883932261038L, StringTable.strings), id);
        intent.putExtra(StringDecoder.decode(-53029961149102L, StringTable.strings), this.packageName);
        intent.putExtra(StringDecoder.decode(-53171695069870L, StringTable.strings), 0);
        context.sendBroadcast(intent);
        broadcasting = true;
    }

    /**
     * Sends the stop broadcast for the given id, if a start broadcast was sent.
     */
    public void stopBroadcast(int id) {
        // The id is not compared with lastId; any outstanding start is closed with the id passed
        // in.
        if (!broadcasting) {
            return;
        }
        var intent = new Intent(StringDecoder.decode(-53313428990638L, StringTable.strings));
        intent.putExtra(StringDecoder.decode(-53553947159214L, StringTable.strings), id);
        intent.putExtra(StringDecoder.decode(-53699976047278L, StringTable.strings), this.packageName);
        context.sendBroadcast(intent);
        broadcasting = false;
    }
}
