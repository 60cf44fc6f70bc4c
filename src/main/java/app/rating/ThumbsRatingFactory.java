package app.rating;

import android.os.Bundle;

import checks.Preconditions;

import com.google.android.exoplayer2.D_2;
import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.z_2;
import com.google.firebase.datatransport.TransportRegistrar;

import components.ComponentSource;
import components.InstanceFactory;

import java.util.HashMap;

public final class ThumbsRatingFactory implements InstanceFactory, f_2.a_2 {

    /**
     * Stores value under key; the returned result is independent of what was stored.
     */
    public static Integer putAndReturn(int value, HashMap map, Integer key, int result) {
        map.put(key, value);
        return result;
    }

    @Override
    public Object create(ComponentSource source) {
        return TransportRegistrar.a(source);
    }

    @Override
    public f_2 d(Bundle bundle) {
        // Only type 3 passes. When flag D_2.y is unset, D_2.z is never read and the no-argument
        // constructor is used.
        Preconditions.checkArgument(bundle.getInt(z_2.e, -1) == 3);
        boolean isRated = bundle.getBoolean(D_2.y, /* defaultValue= */ false);
        return isRated
                ? new D_2(bundle.getBoolean(D_2.z, false))
                : new D_2();
    }
}
