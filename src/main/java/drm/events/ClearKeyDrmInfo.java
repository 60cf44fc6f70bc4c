package drm.events;

import java.util.UUID;

import com.google.android.exoplayer2.decoder.CryptoConfig;
import com.google.android.exoplayer2.util.Util;

@Deprecated
public final class ClearKeyDrmInfo implements CryptoConfig {
    public final byte[] data;
    public final boolean multiSession;
    public final UUID uuid;

    /**
     * data is kept by reference, not copied.
     */
    public ClearKeyDrmInfo(UUID uuid, byte[] data, boolean multiSession) {
        this.uuid = uuid;
        this.data = data;
        this.multiSession = multiSession;
    }

    /**
     * Set once at class load; true only for one manufacturer paired with one of two exact model
     * strings.
     */
    public static final boolean isFireTv;

    static {
        boolean fireTv = false;
        if ("Amazon".equals(Util.MANUFACTURER)) {
            String device = Util.MODEL;
            if ("AFTM".equals(device) || "AFTB".equals(device)) {
                fireTv = true;
            }
        }
        isFireTv = fireTv;
    }
}
