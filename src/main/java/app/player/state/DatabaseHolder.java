/*
 * Holds the PlayerDatabase that ClearStatsTask takes its settings, track and playlist DAOs from.
 */
package app.player.state;

import app.player2.PlayerSettings;

import com.fenleno.car.mp3carplayer.database.PlayerDatabase;

public final class DatabaseHolder {
    public final PlayerDatabase database;

    public DatabaseHolder(PlayerDatabase playerDatabase, PlayerSettings settings) {
        this.database = playerDatabase;
    }
}
