package B1;

/**
 * Stand-in for an ExoPlayer extractor type (internal to the player build).
 */
public interface h_2 {
}
