package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the measurement library's byte string (Firebase measurement internals, not served
 * here): t() is its size, e(i) its byte at i.
 */
public final class R2_2 {
    public final byte[] bytes;

    public R2_2(byte[] bytes) {
        this.bytes = bytes;
    }

    public int t() {
        return bytes.length;
    }

    public byte e(int index) {
        return bytes[index];
    }
}
