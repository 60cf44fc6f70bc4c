package com.google.common.collect;

import java.util.Collections;
import java.util.Iterator;

/* Stand-in for a piece of ExoPlayer 2.19.1 under the name the app's code uses; it hands on to the real class. Only the dead Bundleable-restore copies in app.playback use it. */
public final class e_2 {
    public static final b_2 v = new b_2();

    /** An empty iterator. */
    public static final class b_2 {
        public final Iterator<Object> iterator = Collections.emptyIterator();
    }
}
