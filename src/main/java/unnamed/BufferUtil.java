/*
 * Fills native-order direct float buffers, reusing the caller's buffer when it is big enough.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Copies float arrays into direct buffers for GL.
 */
public final class BufferUtil {

    /**
     * Copies the first count floats of values into buffer, or into a new direct buffer as large as
     * values when buffer is null or too small, and returns it at position 0.
     */
    public static FloatBuffer toBuffer(float[] values, FloatBuffer buffer, int count) {
        // Sizes by values.length rather than count, so one buffer fits any count up to the array
        // length; e.g. 8 floats need 32 bytes.
        if (buffer == null || buffer.capacity() < values.length) {
            buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        }
        ((Buffer) buffer).position(0);
        // Position is reset before and after the put so writing starts at 0 and GL reads from the
        // start.
        buffer.put(values, 0, count);
        ((Buffer) buffer).position(0);
        return buffer;
    }
}
