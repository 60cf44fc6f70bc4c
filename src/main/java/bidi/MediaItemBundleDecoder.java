package bidi;

import analytics.PlaybackEventListener;

import android.net.Uri;
import android.os.Bundle;

import com.google.protobuf.CodedOutputStream;

import exoutil.BundleLists;
import exoutil.ListenerList;

import java.util.ArrayList;
import java.util.Objects;

public final class MediaItemBundleDecoder implements com.google.android.exoplayer2.f_2.a_2, ListenerList.Event {
    /**
     * Maps codes 1 to 6 to metric names. Any other code throws NullPointerException.
     */
    public static String metricName(int code) {
        switch (code) {
            case 1:
                return "_fstec";
            case 2:
                return "_fsntc";
            case 3:
                return "_tsns";
            case 4:
                return "_fr_tot";
            case 5:
                return "_fr_slo";
            case 6:
                return "_fr_fzn";
            default:
                throw null;
        }
    }

    /**
     * Sum of CodedOutputStream.P(value) and the other three arguments. Overflow wraps silently.
     */
    public static int encodedSizePlus(int value, int first, int second, int third) {
        return CodedOutputStream.P(value) + first + second + third;
    }

    /**
     * Always throws NullPointerException; the arguments are ignored.
     */
    public static void throwNull(int first, int second, Class type) {
        throw null;
    }

    /**
     * Only casts, so a wrong type throws ClassCastException and null throws NullPointerException.
     */
    @Override
    public void invoke(Object obj) {
        ((PlaybackEventListener) obj).getClass();
    }

    @Override
    public com.google.android.exoplayer2.f_2 d(Bundle bundle) {
        // Both nested bundles are optional and decode to null when absent.
        Bundle configBundle = bundle.getBundle(com.google.android.exoplayer2.q_2.f_2.E);
        com.google.android.exoplayer2.q_2.d_2 config = configBundle == null ? null
                : (com.google.android.exoplayer2.q_2.d_2) com.google.android.exoplayer2.q_2.d_2.K.d(configBundle);
        Bundle extraConfigBundle = bundle.getBundle(com.google.android.exoplayer2.q_2.f_2.F);
        com.google.android.exoplayer2.q_2.a_2 extraConfig = extraConfigBundle != null
                ? (com.google.android.exoplayer2.q_2.a_2) com.google.android.exoplayer2.q_2.a_2.w.d(extraConfigBundle) : null;
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(com.google.android.exoplayer2.q_2.f_2.G);
        com.google.common.collect.k_2 entries;
        // A missing list becomes the shared empty instance, never null.
        if (parcelableArrayList == null) {
            // forces initialisation of the list class before its empty instance is used
            com.google.common.collect.e_2.b_2 emptyIterator = com.google.common.collect.e_2.v;
            entries = com.google.common.collect.k_2.y;
        } else {
            // Each bundle in the list is decoded by a new CountBundleDecoder.
            entries = BundleLists.fromBundleList(new CountBundleDecoder(), parcelableArrayList);
        }
        ArrayList parcelableArrayList2 = bundle.getParcelableArrayList(com.google.android.exoplayer2.q_2.f_2.I);
        com.google.common.collect.k_2 extraEntries;
        if (parcelableArrayList2 == null) {
            com.google.common.collect.e_2.b_2 emptyIterator = com.google.common.collect.e_2.v;
            extraEntries = com.google.common.collect.k_2.y;
        } else {
            extraEntries = BundleLists.fromBundleList(com.google.android.exoplayer2.q_2.i_2.I, parcelableArrayList2);
        }
        // The Uri is required; a bundle without it throws NullPointerException here.
        return new com.google.android.exoplayer2.q_2.f_2(Objects.requireNonNull((Uri) bundle.getParcelable(com.google.android.exoplayer2.q_2.f_2.C)),
                bundle.getString(com.google.android.exoplayer2.q_2.f_2.D), config, extraConfig, entries,
                bundle.getString(com.google.android.exoplayer2.q_2.f_2.H), extraEntries, null);
    }
}
