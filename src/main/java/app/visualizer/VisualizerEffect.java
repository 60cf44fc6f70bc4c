/*
 * Base for full-screen GL effects: each instance keeps the quad geometry in native-order direct
 * buffers, ready to hand to GL as vertex attributes, plus the surface size and the timing fields
 * its subclasses draw with.
 */
package app.visualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * One visualizer effect, drawn each frame on the renderer's GL thread over a full-screen quad.
 * startTime and frame restart whenever the effect is picked.
 */
public abstract class VisualizerEffect {
    /** Quad corners as a triangle strip, in clip space. */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /** The matching texture coordinates. */
    private static final float[] TEXTURE_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    public long startTime;
    public int frame;
    public int width;
    public int height;
    /**
     * Texture coordinate (0,0) pairs with clip corner (-1,-1), so the texture's origin sits at the
     * bottom-left of the screen.
     */
    public final FloatBuffer vertexBuffer = directBuffer(VERTICES);
    public final FloatBuffer textureBuffer = directBuffer(TEXTURE_COORDS);

    private static FloatBuffer directBuffer(float[] values) {
        // Uses 4 bytes per float and native byte order, because GL reads this memory directly; 8
        // floats take 32 bytes.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        // put leaves the position at the end; resetting it to 0 lets GL read from the first
        // vertex.
        buffer.put(values).position(0);
        return buffer;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public abstract void draw(int width, int height);
}
