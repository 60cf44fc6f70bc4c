/*
 * Holds one owner reference, set at construction and never changed.
 */
package listeners;

/**
 * Set into the audio processor while the visualizer card is shown: owner is the player screen whose
 * visualizer receives the spectrum.
 */
public final class PlayerHolder {
    public final Object owner;

    public PlayerHolder(Object owner) {
        this.owner = owner;
    }
}
