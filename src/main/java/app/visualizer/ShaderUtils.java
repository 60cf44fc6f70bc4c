package app.visualizer;

import android.content.Context;
import android.opengl.GLES20;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads GLSL source from raw resources and compiles it into GL shader objects. A null source from
 * loadSource passes straight into compileShader, which then returns 0, so callers only need to
 * check the final handle. Both methods log problems instead of throwing; the exception is an
 * unknown resource id.
 */
public final class ShaderUtils {
    public static final Logger log = LoggerFactory.getLogger(ShaderUtils.class);

    private ShaderUtils() {
    }

    /** The text of a raw resource; null (logged) when it cannot be read. */
    public static String loadSource(Context context, int rawId) {
        // try-with-resources closes the resource stream on both paths; an unknown id throws
        // Resources.NotFoundException, which is not an IOException and is not caught here.
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4 KiB chunks until read reports end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException ex) {
            log.warn("Cannot read shader {}", rawId, ex);
            return null;
        }
    }

    /** Compiles a shader on the current GL context; 0 when it does not compile. */
    public static int compileShader(int type, String source) {
        // Must run on the thread that owns a current GL context; without one glCreateShader
        // returns 0.
        int shader = GLES20.glCreateShader(type);
        if (shader == 0 || source == null) {
            return 0;
        }
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // Status 0 is GL_FALSE; the info log is read before the delete because it goes away with
        // the shader.
        if (status[0] == 0) {
            log.warn("Shader does not compile: {}", GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        // The caller owns the returned handle and must attach or delete it.
        return shader;
    }
}
