/*
 * Creates a builder for precomputed-text parameters that starts from the given text paint.
 */
package bidi;

import android.text.PrecomputedText;
import android.text.TextPaint;

public final class PrecomputedTextHelper {
    public static PrecomputedText.Params.Builder createParamsBuilder(final TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }
}
