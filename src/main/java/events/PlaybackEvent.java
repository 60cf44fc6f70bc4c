/*
 * Names the direction of a gesture seek: ahead or back.
 */
package events;

/**
 * A ±10 s seek made by a gesture on the player screen, for the indicator that shows it.
 */
public enum PlaybackEvent {
    FORWARD,
    BACKWARD
}
