package L1;

import B1.h_2;

/**
 * Stand-in for an ExoPlayer extractor (internal to the player build).
 */
public final class d_2 implements h_2 {
}
