package app.shader;

import android.content.Context;

/**
 * Passes its arguments through in order.
 */
public final class ShaderVariantA extends ShaderProgram {
    public ShaderVariantA(Context context, int texture, int image, int effect) {
        super(context, texture, image, effect);
    }
}
