package app.shader;

import android.content.Context;

/**
 * Positional pass-through: upload is the texture, program the image, and width the fragment
 * resource.
 */
public final class ShaderVariantB extends ShaderProgram {
    public ShaderVariantB(Context c, int upload, int program, int width) {
        super(c, upload, program, width);
    }
}
