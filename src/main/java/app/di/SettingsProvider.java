package app.di;

import com.fenleno.car.mp3carplayer.database.PlayerDatabase;

import javax.inject.Provider;
import app.player2.TrackHistory;

import java.util.ArrayList;

public final class SettingsProvider implements Provider {
    public final Object module;

    public final Object databaseProvider;

    public SettingsProvider(AppModule module, Provider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    /**
     * Lists are read in step. positions needs at least as many entries as colors, and a null entry
     * throws NullPointerException on unboxing.
     */
    public SettingsProvider(ArrayList colors, ArrayList positions) {
        int[] _colors = new int[colors.size()];
        float[] _positions = new float[_colors.length];
        for (int i = 0; i < _colors.length; i++) {
            _colors[i] = (Integer) colors.get(i);
            _positions[i] = (Float) positions.get(i);
        }
        module = _colors;
        databaseProvider = _positions;
    }

    /**
     * Two stops at 0 and 1.
     */
    public SettingsProvider(int firstColor, int secondColor) {
        module = new int[] {firstColor, secondColor};
        databaseProvider = new float[]{0, 1};
    }

    /**
     * Three stops at 0, 0.5 and 1.
     */
    public SettingsProvider(int firstColor, int centerColor, int lastColor) {
        module = new int[] {firstColor, centerColor, lastColor};
        databaseProvider = new float[]{0, 0.5f, 1};
    }

    @Override
    public Object get() {
        PlayerDatabase database = (PlayerDatabase) ((Provider) databaseProvider).get();
        return new TrackHistory(database);
    }
}
