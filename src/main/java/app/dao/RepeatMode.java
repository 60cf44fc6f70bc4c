/*
 * Names the four repeat modes. Reordering the constants changes the ordinals already stored, so
 * new modes belong at the end.
 */
package app.dao;

/**
 * The player's repeat mode, stored by ordinal in the player state row. The order follows the
 * icons and toasts keyed by ordinal (0 repeat all, 1 repeat once, 2 off).
 */
public enum RepeatMode {
    ALL,
    ONE,
    OFF,
    FOLDER;

    /** The default mode: repeat all. */
    public static final RepeatMode NORMAL = ALL;
}
