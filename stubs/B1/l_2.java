package B1;

/**
 * Stand-in for an obfuscated ExoPlayer extractors factory that the shrinker merged into an app class
 * (its real counterpart is internal to the player build): c() makes the extractors.
 */
public interface l_2 {
    h_2[] c();
}
