/*
 * Rebuilds objects from a Bundle, and the type given to the constructor chooses which kind. Type 2
 * builds a B_2 from a nested D_2 bundle and an int array. Every other type builds an E_2.b_2 from
 * window index, duration, position, placeholder flag and ad playback state.
 */
package app.playback;

import Y1.D_2;

import android.os.Bundle;

import io.reactivex.rxjava3.functions.Action;

import com.google.android.exoplayer2.E_2;
import com.google.android.exoplayer2.source.p_2;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.common.primitives.Ints;

import java.util.Collections;

import s2.B_2;

public final class BundleRestorer implements Action, com.google.android.exoplayer2.f_2.a_2 {
    public final int type;

    public BundleRestorer(int i) {
        type = i;
    }

    /**
     * Casts its argument to p_2.b_2, so an argument of any other type throws ClassCastException.
     */
    public void release(Object o) {
        ((p_2.b_2) o).b.a();
    }

    @Override
    public com.google.android.exoplayer2.f_2 d(Bundle bundle) {
        switch (type) {
            case 2:
                Bundle groupBundle = bundle.getBundle(B_2.w);
                // getClass() throws NullPointerException when the nested bundle is missing. The
                // int array below is checked the same way.
                groupBundle.getClass();
                D_2 group = (D_2) D_2.B.d(groupBundle);
                int[] intArray = bundle.getIntArray(B_2.x);
                intArray.getClass();
                // An empty array maps to Collections.emptyList() instead of being wrapped by
                // Ints.asList.
                return new B_2(group, intArray.length == 0 ? Collections.emptyList() : Ints.asList(intArray));
            default:
                int windowIndex = bundle.getInt(E_2.b_2.B, 0);
                // Absent keys fall back to defaults: index 0, position 0, placeholder false, and
                // duration -9223372036854775807L, which is Long.MIN_VALUE + 1.
                long duration = bundle.getLong(E_2.b_2.C, -9223372036854775807L);
                long position = bundle.getLong(E_2.b_2.D, 0L);
                boolean placeholder = bundle.getBoolean(E_2.b_2.E, false);
                Bundle adBundle = bundle.getBundle(E_2.b_2.F);
                // Without a stored ad bundle the period falls back to AdPlaybackState.NONE.
                AdPlaybackState adState = adBundle != null ? AdPlaybackState.CREATOR.fromBundle(adBundle) : AdPlaybackState.NONE;
                E_2.b_2 period = new E_2.b_2();
                period.j(null, null, windowIndex, duration, position, adState, placeholder);
                return period;
        }
    }

    @Override
    public void run() {
    }
}
