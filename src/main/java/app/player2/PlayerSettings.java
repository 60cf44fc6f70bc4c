/*
 * Gives typed getters and a few setters over the default SharedPreferences of one Context,
 * fetching the preferences anew with PreferenceManager on every call. Boolean settings default to
 * false except resume, player controls and the play button, which default to true. The four scales
 * share one helper that turns a stored percent into a factor. Setters write with apply: the new
 * value is visible to readers at once, and the disk write happens in the background.
 */
package app.player2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.crypto.StringTable;

import strings.StringDecoder;

/**
 * The app's settings as the screens, the view models and the player read them: each getter reads
 * the default SharedPreferences of the context on every call, so a change made on a settings screen
 * is seen at once. Where other code reads a setting under a hidden key, the same
 * key is read here; the other keys are named below. getActiveId stands for getStorageIndex under
 * the name the profile list uses.
 */
public final class PlayerSettings {
    /**
     * Each name must match the key used wherever the value is written. After a rename, the old
     * stored value is no longer read and the getter returns its default.
     */
    public static final String KEY_STARTUP_TASK = "startup_task";
    public static final String KEY_STARTUP_PLAY = "startup_play";
    public static final String KEY_STARTUP_SILENT = "startup_silent";
    public static final String KEY_HEADSET_MODE = "headset_mode";
    public static final String KEY_STORAGE_INDEX = "storage_index";
    public static final String KEY_RESUME = "resume_playback";
    public static final String KEY_AUTO_RESUME = "auto_resume";
    public static final String KEY_REWIND = "rewind_after_pause";
    public static final String KEY_OFFLINE = "offline_mode";
    public static final String KEY_REFRESH_COVERS = "refresh_covers";
    public static final String KEY_FONT_SCALE = "font_scale";
    public static final String KEY_DISPLAY_SCALE = "display_scale";
    public static final String KEY_WIDTH_SCALE = "width_scale";
    public static final String KEY_HEIGHT_SCALE = "height_scale";
    public static final String KEY_COMPACT_LAYOUT = "compact_layout";
    public static final String KEY_WIDE_LAYOUT = "wide_layout";
    public static final String KEY_ALT_LAYOUT = "alt_browser_layout";
    public static final String KEY_HIDE_REPEAT = "hide_repeat";
    public static final String KEY_HIDE_SHUFFLE = "hide_shuffle";
    public static final String KEY_PLAYER_CONTROLS = "show_player_controls";
    public static final String KEY_FAB = "show_play_button";

    /**
     * Every getter and setter reads or writes the default preferences of this context.
     */
    public final Context context;
    /** Set by MainViewModel while the main window is in the foreground. */
    public boolean foreground;

    public PlayerSettings(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        // PreferenceManager returns the same shared instance for the context's package, so the
        // repeated lookup always reads the same stored values.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Scales are stored as whole percents; 100 leaves a size as it is. */
    private float scale(String key) {
        // Dividing by the float 100F avoids integer division. A stored 85 gives 0.85F, a stored
        // 150 gives 1.5F, and a missing key gives 1.0F.
        return prefs().getInt(key, 100) / 100F;
    }

    public boolean isStartupTaskEnabled() {
        return prefs().getBoolean(KEY_STARTUP_TASK, false);
    }

    public boolean isStartupEnabled() {
        return prefs().getBoolean(KEY_STARTUP_PLAY, false);
    }

    public boolean isStartupSilent() {
        return prefs().getBoolean(KEY_STARTUP_SILENT, false);
    }

    public boolean isHeadsetMode() {
        return prefs().getBoolean(KEY_HEADSET_MODE, false);
    }

    /** The same key PlaybackController writes when playback pauses or resumes. */
    public void setWasPlaying(boolean playing) {
        // apply writes in the background: the value can be read back at once, but it may not be on
        // disk yet if the process dies straight away.
        prefs().edit().putBoolean(StringDecoder.decode(-70068096412334L, StringTable.strings), playing).apply();
    }

    public int getStorageIndex() {
        // Returns 0 when no storage has been chosen yet.
        return prefs().getInt(KEY_STORAGE_INDEX, 0);
    }

    public void setStorageIndex(int index) {
        prefs().edit().putInt(KEY_STORAGE_INDEX, index).apply();
    }

    /** The active profile's id: the profile list reads under this name what switching writes. */
    public int getActiveId() {
        return getStorageIndex();
    }

    public boolean isResumable() {
        return prefs().getBoolean(KEY_RESUME, true);
    }

    public void setAutoResume(boolean resume) {
        // This class writes auto_resume but has no getter for it.
        prefs().edit().putBoolean(KEY_AUTO_RESUME, resume).apply();
    }

    public boolean isRewindEnabled() {
        return prefs().getBoolean(KEY_REWIND, false);
    }

    public boolean isOfflineMode() {
        return prefs().getBoolean(KEY_OFFLINE, false);
    }

    /** Whether covers are looked up again for items that already have one. */
    public boolean shouldRefresh() {
        return prefs().getBoolean(KEY_REFRESH_COVERS, false);
    }

    /** The key OptimizationPreferenceFragment watches to start a rescan. */
    public boolean isOptimized() {
        return prefs().getBoolean(StringDecoder.decode(-91422673808046L, StringTable.strings), false);
    }

    public float getFontScale() {
        return scale(KEY_FONT_SCALE);
    }

    public float getDisplayScale() {
        return scale(KEY_DISPLAY_SCALE);
    }

    public float getHorizontalScale() {
        return scale(KEY_WIDTH_SCALE);
    }

    public float getVerticalScale() {
        return scale(KEY_HEIGHT_SCALE);
    }

    /** The visualizer page AudioPlayerFragment steps through and stores under the same key. */
    public int getCurrentPage() {
        return prefs().getInt(StringDecoder.decode(-70974334511790L, StringTable.table), 0);
    }

    public boolean isCompactLayout() {
        return prefs().getBoolean(KEY_COMPACT_LAYOUT, false);
    }

    public boolean isWideLayout() {
        return prefs().getBoolean(KEY_WIDE_LAYOUT, false);
    }

    public boolean useAltLayout() {
        return prefs().getBoolean(KEY_ALT_LAYOUT, false);
    }

    public boolean isRepeatHidden() {
        return prefs().getBoolean(KEY_HIDE_REPEAT, false);
    }

    public boolean isShuffleHidden() {
        return prefs().getBoolean(KEY_HIDE_SHUFFLE, false);
    }

    public boolean isPlayerControlVisible() {
        // Defaults to true, so the controls show until the user turns them off.
        return prefs().getBoolean(KEY_PLAYER_CONTROLS, true);
    }

    public boolean isFabVisible() {
        return prefs().getBoolean(KEY_FAB, true);
    }
}
