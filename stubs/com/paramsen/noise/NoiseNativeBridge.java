package com.paramsen.noise;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the Noise library's JNI bridge (com.paramsen:noise, not served): the same real FFT,
 * computed in Java. A config is a handle to precomputed twiddles for one power-of-two size; real()
 * writes n / 2 + 1 complex bins as interleaved re, im pairs, unnormalized.
 */
public final class NoiseNativeBridge {
    public static final NoiseNativeBridge a = new NoiseNativeBridge();

    private final Map<Long, float[]> configs = new ConcurrentHashMap<>();
    private final AtomicLong nextHandle = new AtomicLong(1);

    private NoiseNativeBridge() {
    }

    public long realConfig(int size) {
        // Only powers of two pass here; the kissfft code behind Noise also takes other even sizes.
        if (size < 2 || Integer.bitCount(size) != 1) {
            throw new IllegalArgumentException("FFT size must be a power of two: " + size);
        }
        float[] twiddles = new float[size];
        for (int k = 0; k < size / 2; k++) {
            double angle = -2 * Math.PI * k / size;
            twiddles[2 * k] = (float) Math.cos(angle);
            twiddles[2 * k + 1] = (float) Math.sin(angle);
        }
        long handle = nextHandle.getAndIncrement();
        configs.put(handle, twiddles);
        return handle;
    }

    public void real(float[] src, float[] dst, long handle) {
        float[] twiddles = configs.get(handle);
        if (twiddles == null) {
            throw new IllegalStateException("No FFT config " + handle);
        }
        int n = twiddles.length;
        double[] re = new double[n];
        double[] im = new double[n];
        // Bit-reversed copy, then iterative radix-2 butterflies.
        int bits = Integer.numberOfTrailingZeros(n);
        for (int i = 0; i < n; i++) {
            re[Integer.reverse(i) >>> (32 - bits)] = src[i];
        }
        for (int len = 2; len <= n; len <<= 1) {
            int step = n / len;
            for (int start = 0; start < n; start += len) {
                for (int k = 0; k < len / 2; k++) {
                    double wr = twiddles[2 * k * step];
                    double wi = twiddles[2 * k * step + 1];
                    int top = start + k;
                    int bottom = top + len / 2;
                    double tr = re[bottom] * wr - im[bottom] * wi;
                    double ti = re[bottom] * wi + im[bottom] * wr;
                    re[bottom] = re[top] - tr;
                    im[bottom] = im[top] - ti;
                    re[top] += tr;
                    im[top] += ti;
                }
            }
        }
        for (int k = 0; k <= n / 2; k++) {
            dst[2 * k] = (float) re[k];
            dst[2 * k + 1] = (float) im[k];
        }
    }

    public void realConfigDispose(long handle) {
        configs.remove(handle);
    }
}
