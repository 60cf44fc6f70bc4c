package app.rating;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ThumbRating;
import com.google.firebase.datatransport.TransportRegistrar;

import inject.Container;
import inject.Factory;

import java.util.HashMap;

public final class ThumbsRatingFactory implements Factory, Bundleable.Creator<ThumbRating> {

    /**
     * Stores value under key; the returned result is independent of what was stored.
     */
    public static Integer putAndReturn(int value, HashMap map, Integer key, int result) {
        map.put(key, value);
        return result;
    }

    @Override
    public Object create(Container source) {
        return TransportRegistrar.a(source);
    }

    @Override
    public ThumbRating fromBundle(Bundle bundle) {
        // Only type 3 passes. When the rated flag is unset, the thumb is never read and the
        // no-argument constructor is used.
        return ThumbRating.CREATOR.fromBundle(bundle);
    }
}
