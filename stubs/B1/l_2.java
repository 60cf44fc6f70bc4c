package B1;

/**
 * Stand-in for an ExoPlayer extractors factory whose role an app class also plays
 * (its real counterpart is internal to the player build): c() makes the extractors.
 */
public interface l_2 {
    h_2[] c();
}
