package com.google.common.collect;

import java.util.ArrayList;

/* Stand-in for a piece of ExoPlayer 2.19.1 under the name the app's code uses; it hands on to the real class. Only the dead Bundleable-restore copies in app.playback use it. */
public class d_2 extends ArrayList<Object> {
}
