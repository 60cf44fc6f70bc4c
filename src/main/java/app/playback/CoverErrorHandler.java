/*
 * Combines two roles. As an RxJava Consumer it reports errors to CrashReporter and skips some
 * cover lookup codes; this path ignores type. As a bundle creator, the type from the constructor
 * chooses the result. Type 1 rebuilds a D_2 from a list of Format bundles and a string. Every
 * other type rebuilds an E_2.c_2 from stored window fields.
 */
package app.playback;

import Y1.D_2;

import android.os.Bundle;

import app.crash.CrashReporter;
import io.reactivex.rxjava3.functions.Consumer;

import com.google.android.exoplayer2.E_2;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.util.BundleableUtil;
import com.google.common.collect.ImmutableList;
import com.fenleno.car.mp3carplayer.network.CoverNotFoundException;

import java.util.ArrayList;

public final class CoverErrorHandler implements Consumer<Object>, com.google.android.exoplayer2.f_2.a_2 {
    public final int type;

    public CoverErrorHandler(int i) {
        type = i;
    }

    @Override
    public void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        // A CoverNotFoundException with code 200, 0 or 504 is dropped. Any other code, such as
        // 404, is reported, as is every other kind of throwable.
        if (throwable instanceof CoverNotFoundException) {
            int code = ((CoverNotFoundException) throwable).errorCode;
            if (code != 200 && code != 0 && code != 504) {
                CrashReporter.getInstance().report(throwable);
            }
        } else {
            CrashReporter.getInstance().report(throwable);
        }
    }

    @Override
    public com.google.android.exoplayer2.f_2 d(Bundle bundle) {
        switch (type) {
            case 1:
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(D_2.z);
                ImmutableList formats;
                // A missing format list becomes an empty array rather than an error, and a missing
                // string becomes "".
                if (parcelableArrayList == null) {
                    formats = ImmutableList.of();
                } else {
                    formats = BundleableUtil.fromBundleList(Format.CREATOR, parcelableArrayList);
                }
                String string = bundle.getString(D_2.A, "");
                return new D_2(string, (Format[]) formats.toArray(new Format[0]));
            default:
                Bundle itemBundle = bundle.getBundle(E_2.c_2.O);
                // Absent nested bundles fall back to MediaItem.EMPTY for the item and to null for
                // the live configuration.
                MediaItem mediaItem = itemBundle != null ? MediaItem.CREATOR.fromBundle(itemBundle) : MediaItem.EMPTY;
                // These three times default to -9223372036854775807L (Long.MIN_VALUE + 1) when
                // absent, as does durationUs below. defaultPositionUs, the two indices and
                // firstPositionUs default to 0.
                long presentationStartMs = bundle.getLong(E_2.c_2.P, -9223372036854775807L);
                long windowStartMs = bundle.getLong(E_2.c_2.Q, -9223372036854775807L);
                long epochOffsetMs = bundle.getLong(E_2.c_2.R, -9223372036854775807L);
                boolean seekable = bundle.getBoolean(E_2.c_2.S, false);
                boolean dynamic = bundle.getBoolean(E_2.c_2.T, false);
                Bundle liveBundle = bundle.getBundle(E_2.c_2.U);
                MediaItem.LiveConfiguration liveConfig = liveBundle != null ? MediaItem.LiveConfiguration.CREATOR.fromBundle(liveBundle) : null;
                boolean placeholder = bundle.getBoolean(E_2.c_2.V, false);
                long defaultPositionUs = bundle.getLong(E_2.c_2.W, 0L);
                long durationUs = bundle.getLong(E_2.c_2.X, -9223372036854775807L);
                int firstIndex = bundle.getInt(E_2.c_2.Y, 0);
                int lastIndex = bundle.getInt(E_2.c_2.Z, 0);
                long firstPositionUs = bundle.getLong(E_2.c_2.a0, 0L);
                E_2.c_2 window = new E_2.c_2();
                // b(...) takes every restored field except the placeholder flag, so that flag is
                // set on the window after the call returns.
                window.b(E_2.c_2.M, mediaItem, null, presentationStartMs, windowStartMs, epochOffsetMs, seekable, dynamic, liveConfig, defaultPositionUs, durationUs, firstIndex, lastIndex, firstPositionUs);
                window.F = placeholder;
                return window;
        }
    }
}
