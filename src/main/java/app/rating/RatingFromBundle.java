package app.rating;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Rating;

public final class RatingFromBundle implements Bundleable.Creator<Rating> {

    @Override
    public Rating fromBundle(Bundle bundle) {
        // Each known rating type goes to its own creator; an unknown type throws
        // IllegalArgumentException.
        return Rating.CREATOR.fromBundle(bundle);
    }
}
