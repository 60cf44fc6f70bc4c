/*
 * Turns a Bundle into the matching ExoPlayer Rating subclass by the type number stored in it, and
 * also serves as a Factory whose create hands its Container to TransportRegistrar.c.
 */
package app.rating;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.datatransport.TransportRegistrar;

import inject.Container;
import inject.Factory;

public final class RatingFromBundle implements Factory, Bundleable.Creator<Rating> {

    @Override
    public Object create(Container source) {
        return TransportRegistrar.c(source);
    }

    @Override
    public Rating fromBundle(Bundle bundle) {
        // A missing type reads as -1 and, like any value outside 0 to 3, ends in
        // IllegalArgumentException. Each known type goes to its own CREATOR.
        int ratingType = bundle.getInt(Util.intToStringMaxRadix(0), -1);
        switch (ratingType) {
            case 0:
                return HeartRating.CREATOR.fromBundle(bundle);
            case 1:
                return PercentageRating.CREATOR.fromBundle(bundle);
            case 2:
                return StarRating.CREATOR.fromBundle(bundle);
            case 3:
                return ThumbRating.CREATOR.fromBundle(bundle);
            default:
                throw new IllegalArgumentException("Unknown RatingType: " + ratingType);
        }
    }
}
