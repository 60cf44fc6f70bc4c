/*
 * Holds a native handle and passes it, along with float arrays, to NoiseNativeBridge for forward
 * real FFT calls, checking the output array size first. close passes the same handle to
 * realConfigDispose.
 */
package app.audio.fft;

import kotlin.jvm.internal.Intrinsics;

import com.paramsen.noise.NoiseNativeBridge;

import java.io.Closeable;

public final class FftProcessor implements Closeable {
    public final long handle;

    public FftProcessor(long handle) {
        this.handle = handle;
    }

    public final void forwardRealFft(float[] src, float[] dst) {
        Intrinsics.checkNotNullParameter(src, "src");
        Intrinsics.checkNotNullParameter(dst, "dst");
        // dst must be exactly two longer than src: 1024 input samples need a 1026-float dst. Any
        // other size throws before the native call is made.
        if (dst.length != src.length + 2) {
            throw new IllegalArgumentException("Cannot compute FFT, dst length must equal src length + 2");
        } else {
            NoiseNativeBridge.a.real(src, dst, this.handle);
        }
    }

    @Override
    public final void close() {
        NoiseNativeBridge.a.realConfigDispose(this.handle);
    }    
}
