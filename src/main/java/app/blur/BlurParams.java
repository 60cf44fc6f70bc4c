/*
 * Plain mutable settings for one blur: output size, radius and tint color.
 */
package app.blur;

public final class BlurParams {
    public int width;
    public int height;
    public int radius;
    public int tintColor;
}
