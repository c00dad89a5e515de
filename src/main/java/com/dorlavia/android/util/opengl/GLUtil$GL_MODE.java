/*
 * Vertex layouts, each giving how many floats one vertex position holds.
 */
package com.dorlavia.android.util.opengl;

/**
 * Coordinates per vertex.
 */
public enum GLUtil$GL_MODE {
    GL_2D(2);

    public final int value;

    GLUtil$GL_MODE(int value) {
        this.value = value;
    }
}
