/*
 * Immutable DRM crypto settings for a decoder: the scheme UUID, the session id bytes and whether
 * insecure decoder components may be forced. It also carries a device check that is computed once,
 * when the class loads.
 */
package drm.events;

import java.util.UUID;

import com.google.android.exoplayer2.decoder.CryptoConfig;
import com.google.android.exoplayer2.util.Util;

@Deprecated
public final class FrameworkCryptoConfig implements CryptoConfig {
    public final byte[] sessionId;
    public final boolean forceAllowInsecureDecoderComponents;
    public final UUID uuid;

    /**
     * sessionId is kept by reference, not copied.
     */
    public FrameworkCryptoConfig(UUID uuid, byte[] sessionId, boolean forceAllowInsecureDecoderComponents) {
        this.uuid = uuid;
        this.sessionId = sessionId;
        this.forceAllowInsecureDecoderComponents = forceAllowInsecureDecoderComponents;
    }

    /**
     * Set once at class load; true only for one manufacturer paired with one of two exact model
     * strings.
     */
    public static final boolean WORKAROUND_DEVICE_NEEDS_KEYS_TO_CONFIGURE_CODEC;

    static {
        boolean fireTv = false;
        if ("Amazon".equals(Util.MANUFACTURER)) {
            String device = Util.MODEL;
            // The comparisons are exact and case-sensitive, so a model string with different
            // letter case leaves the flag false.
            if ("AFTM".equals(device) || "AFTB".equals(device)) {
                fireTv = true;
            }
        }
        WORKAROUND_DEVICE_NEEDS_KEYS_TO_CONFIGURE_CODEC = fireTv;
    }
}
