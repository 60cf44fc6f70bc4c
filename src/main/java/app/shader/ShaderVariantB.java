package app.shader;

import android.content.Context;

/**
 * Passes its arguments through in order.
 */
public final class ShaderVariantB extends ShaderProgram {
    public ShaderVariantB(Context context, int texture, int image, int effect) {
        super(context, texture, image, effect);
    }
}
