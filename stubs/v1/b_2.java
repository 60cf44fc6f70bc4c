package v1;

/**
 * Stand-in for an ExoPlayer listener type (internal to the player build).
 */
public interface b_2 {
}
