package app.rating;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ThumbRating;

import java.util.HashMap;

public final class ThumbsRatingFactory implements Bundleable.Creator<ThumbRating> {

    /**
     * Stores value under key; the returned result is independent of what was stored.
     */
    public static Integer putAndReturn(int value, HashMap map, Integer key, int result) {
        map.put(key, value);
        return result;
    }

    @Override
    public ThumbRating fromBundle(Bundle bundle) {
        // Only the thumb type passes; an unrated bundle gives the unrated rating.
        return ThumbRating.CREATOR.fromBundle(bundle);
    }
}
