package app.shader;

import android.content.Context;

/**
 * Passes arguments through in order: upload becomes channel, and channel becomes the fragment
 * resource.
 */
public final class ShaderVariantA extends ShaderProgram {
    public ShaderVariantA(Context context, int texture, int upload, int channel) {
        super(context, texture, upload, channel);
    }
}
