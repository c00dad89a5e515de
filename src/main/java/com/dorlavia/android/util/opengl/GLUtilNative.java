/*
 * Bulk-copies short index data into a buffer; the buffer's position advances by count, so count
 * must fit both the source array and the buffer's remaining space.
 */
package com.dorlavia.android.util.opengl;

import java.nio.ShortBuffer;

/**
 * Copies index arrays into direct buffers.
 */
public final class GLUtilNative {

    /**
     * Puts the first count shorts of source at the buffer's position.
     */
    public static void copy(short[] source, ShortBuffer buffer, int count) {
        buffer.put(source, 0, count);
    }
}
