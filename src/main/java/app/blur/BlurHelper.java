/*
 * Blurs a bitmap in place with RenderScript's intrinsic Gaussian blur. The bitmap is wrapped as an
 * input allocation, blurred into a second allocation of the same type, and copied back. Any
 * exception reaches the caller, after the finally block destroys every object that was created.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class BlurHelper {
    public static void blur(Context context, Bitmap bitmap, int radius) {
        RenderScript renderScript = null;
        Allocation allocation = null;
        Allocation allocation2 = null;
        ScriptIntrinsicBlur script = null;
        try {
            renderScript = RenderScript.create(context);
            renderScript.setMessageHandler(new RenderScript.RSMessageHandler());
            allocation = Allocation.createFromBitmap(renderScript, bitmap,
                    Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            allocation2 = Allocation.createTyped(renderScript, allocation.getType());
            // U8_4 means four 8-bit channels per pixel, so the bitmap must use the ARGB_8888
            // config.
            script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            script.setInput(allocation);
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25; other values throw.
            script.setRadius(radius);
            script.forEach(allocation2);
            allocation2.copyTo(bitmap);
        } finally {
            if (renderScript != null) {
                renderScript.destroy();
            }
            if (allocation != null) {
                allocation.destroy();
            }
            if (allocation2 != null) {
                allocation2.destroy();
            }
            if (script != null) {
                script.destroy();
            }
        }
    }
}
