package app.rating;

import android.os.Bundle;

import com.google.android.exoplayer2.C_2;
import com.google.android.exoplayer2.D_2;
import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.o_2;
import com.google.android.exoplayer2.z_2;
import com.google.firebase.datatransport.TransportRegistrar;

import components.ComponentSource;
import components.InstanceFactory;

public final class RatingFromBundle implements InstanceFactory, f_2.a_2 {

    @Override
    public Object create(ComponentSource source) {
        return TransportRegistrar.c(source);
    }

    @Override
    public f_2 d(Bundle bundle) {
        // A missing type reads as -1 and, like any value outside 0 to 3, ends in
        // IllegalArgumentException. Each known type goes to its own d(bundle).
        int ratingType = bundle.getInt(z_2.e, -1);
        switch (ratingType) {
            case 0:
                return (z_2) o_2.A.d(bundle);
            case 1:
                return (z_2) com.google.android.exoplayer2.u_2.y.d(bundle);
            case 2:
                return (z_2) C_2.A.d(bundle);
            case 3:
                return (z_2) D_2.A.d(bundle);
            default:
                throw new IllegalArgumentException(android.support.v4.media.a_2.a(ratingType, "Unknown RatingType: "));
        }
    }
}
