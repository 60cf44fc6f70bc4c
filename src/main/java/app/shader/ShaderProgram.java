/*
 * Compiles and links a GL ES 2.0 program from a vertex source loaded for a fixed id and a fragment
 * source loaded for the effect id, then draws a four-vertex triangle strip with it on each draw
 * call. The constructor calls GLES20 directly, so it needs a thread with a current GL context, as
 * draw does. draw reads program, texture and channel, plus the inherited startTime, frame,
 * vertexBuffer and textureBuffer. Uniform and attribute names come from decoded strings and are
 * looked up again on every draw.
 */
package app.shader;

import app.crypto.StringTable;
import strings.StringDecoder;
import app.visualizer.ShaderUtils;
import app.visualizer.VisualizerEffect;

import android.content.Context;
import android.opengl.GLES20;
import android.os.SystemClock;

import java.nio.FloatBuffer;

public class ShaderProgram extends VisualizerEffect {
    public final int program;
    public final int channel;
    public final int texture;

    public ShaderProgram(Context context, int texture, int image, int effect) {
        String vShader = ShaderUtils.loadSource(context, 2131951627);
        String fShader = ShaderUtils.loadSource(context, effect);

        // build program
        int program = 0;
        int vertex = ShaderUtils.compileShader(GLES20.GL_VERTEX_SHADER, vShader);
        String[] strings = StringTable.strings;
        if (vertex != 0) {
            int fragment = ShaderUtils.compileShader(GLES20.GL_FRAGMENT_SHADER, fShader);
            if (fragment != 0) {
                program = GLES20.glCreateProgram();
                if (program != 0) {
                    GLES20.glAttachShader(program, vertex);
                    GLES20.glAttachShader(program, fragment);
                    GLES20.glLinkProgram(program);
                } else {
                    ShaderUtils.log.warn(StringDecoder.decode(-99196564613806L, strings));
                }
            } else {
                ShaderUtils.log.warn(StringDecoder.decode(-99011881020078L, strings));
            }
        } else {
            ShaderUtils.log.warn(StringDecoder.decode(-98840082328238L, strings));
        }

        // channel holds the image argument, not a separate value.
        this.program = program;
        this.texture = texture;
        this.channel = image;
    }

    @Override
    public final void draw(int width, int height) {
        GLES20.glUseProgram(program);

        // setup uniforms
        String[] strings = StringTable.strings;
        int iResUniformHandle = GLES20.glGetUniformLocation(program, StringDecoder.decode(-98526549715630L, strings));
        // The third component is fixed at 1, so a 1080 by 1920 surface sends (1080, 1920, 1).
        float[] resolution = {width, height, 1F};
        FloatBuffer resBuf = FloatBuffer.wrap(resolution);
        GLES20.glUniform3fv(iResUniformHandle, 1, resBuf);

        // setup stuff
        int timeUniformHandle = GLES20.glGetUniformLocation(program, StringDecoder.decode(-98578089323182L, strings));
        // Seconds since the inherited startTime: 2500 ms elapsed gives 2.5.
        float time = (SystemClock.elapsedRealtime() - this.startTime) / 1000F;
        GLES20.glUniform1f(timeUniformHandle, time);

        int frameUniformHandle = GLES20.glGetUniformLocation(program, StringDecoder.decode(-98603859126958L, strings));
        GLES20.glUniform1i(frameUniformHandle, frame);

        int positionAttr = GLES20.glGetAttribLocation(program, StringDecoder.decode(-98633923898030L, strings));
        GLES20.glEnableVertexAttribArray(positionAttr);
        // Two floats per vertex with an 8-byte stride, that is 2 × 4-byte floats packed tightly,
        // read from the inherited vertexBuffer.
        GLES20.glVertexAttribPointer(positionAttr, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);

        int uvAttr = GLES20.glGetAttribLocation(program, StringDecoder.decode(-98676873570990L, strings));
        GLES20.glEnableVertexAttribArray(uvAttr);
        GLES20.glVertexAttribPointer(uvAttr, 2, GLES20.GL_FLOAT, false, 8, textureBuffer);

        // setup textures
        String iChannelUniformHandleName = StringDecoder.decode(-98719823243950L, strings).concat("0");
        int iChannelUniformHandle = GLES20.glGetUniformLocation(program, iChannelUniformHandleName);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        // Points the sampler at unit 0, the unit made active and bound to texture above.
        GLES20.glUniform1i(iChannelUniformHandle, 0);


        int iChannelResolutionUniformHandle = GLES20.glGetUniformLocation(program, StringDecoder.decode(-98758477949614L, strings));
        // Sends (channel, 2, 1), with the image value as the first component.
        float[] iChannelResolution = {channel, 2, 1f};
        FloatBuffer iChannelResolutionBuf = FloatBuffer.wrap(iChannelResolution);
        GLES20.glUniform3fv(iChannelResolutionUniformHandle, 1, iChannelResolutionBuf);

        // Four vertices as a strip make two triangles from the position and uv buffers set above.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
