/*
 * Static OpenGL ES 2.0 helpers for vertex buffers, shaders, linked programs and external camera
 * textures. Float data goes from an array into a direct native-order buffer, then into a new GL
 * array buffer whose name is returned. Shaders are compiled one at a time and then passed to
 * createProgram for linking. Every helper makes GLES20 calls, so it must run on a thread with a
 * current GL context.
 */
package render;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GlUtil {

    /**
     * Returns the new buffer name; uploadBufferData leaves GL_ARRAY_BUFFER bound to 0 afterwards.
     */
    public static int createVboFromBuffer(FloatBuffer floatBuffer) {
        final int[] buffer = new int[1];
        GLES20.glGenBuffers(1, buffer, 0);
        uploadBufferData(buffer[0], floatBuffer);
        return buffer[0];
    }

    public static int createVbo(float[] params) {
        return createVboFromBuffer(createFloatBuffer(params));
    }

    /**
     * @param vertexShader   vertexShader
     * @param fragmentShader fragmentShader
     */
    public static int createProgram(int vertexShader, int fragmentShader) throws GLException {
        // glCreateProgram yields 0 when no program can be made, and that case becomes an exception
        // here.
        int program = GLES20.glCreateProgram();
        if (program == 0) {
            throw new RuntimeException("Could not create program");
        }

        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);

        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            // The unlinked program is deleted before throwing so its name is not leaked; the
            // attached shaders stay with the caller.
            GLES20.glDeleteProgram(program);
            throw new RuntimeException("Could not link program");
        }
        return program;
    }

    /**
     * @param shaderCode shaderCode
     * @param shaderType shaderType
     */
    public static int compileShader(final String shaderCode, final int shaderType) {
        final int[] status = new int[1];
        final int shader = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // A failed compile deletes the shader and returns 0 rather than throwing, so callers must
        // test for 0 before linking.
        if (status[0] == GLES20.GL_FALSE) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /**
     * @param target 纹理目标
     * @param mag    放大滤波
     * @param min    缩小滤波
     */
    public static void setTexParameters(final int target, final int mag, final int min) {
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, mag);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, min);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    public static FloatBuffer createFloatBuffer(float[] coords) {
        // Allocate a direct ByteBuffer, using 4 bytes per float, and copy coords into it.
        ByteBuffer bb = ByteBuffer.allocateDirect(coords.length * Float.BYTES);
        // Native byte order lets GL read the floats without byte swapping.
        bb.order(ByteOrder.nativeOrder());
        final FloatBuffer floatBuffer = bb.asFloatBuffer();
        floatBuffer.put(coords);
        // put left the position at the end, and rewinding to 0 lets later GL calls read the whole
        // array.
        floatBuffer.position(0);
        return floatBuffer;
    }

    public static void uploadBufferData(final int buffer, FloatBuffer floatBuffer) {
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffer);
        // Size is capacity times four bytes, so 8 floats upload as 32 bytes whatever the buffer's
        // position; unbinding afterwards leaves no array buffer bound.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, floatBuffer.capacity() * Float.BYTES, floatBuffer, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    /** A new external (camera) texture with linear filtering, bound to nothing afterwards. */
    public static int createOesTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        setTexParameters(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_LINEAR, GLES20.GL_LINEAR);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        return textures[0];
    }
}
