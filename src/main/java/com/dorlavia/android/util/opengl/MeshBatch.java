package com.dorlavia.android.util.opengl;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;

import unnamed.BatchEntry;
import unnamed.BufferUtil;
import unnamed.NodeRenderer;
import unnamed.SceneNode;
import unnamed.ShaderProgram;
import unnamed.TextureCache;

/**
 * Collects 2D mesh data into growable arrays and draws it as GL_TRIANGLE_STRIP, one index range
 * per pending entry. Indices are absolute vertex numbers read as unsigned shorts, so at most 65536
 * vertices can be addressed.
 */
public final class MeshBatch {
    /** Vertex coordinates written by the meshes of this batch. */
    public float[] vertices;

    /**
     * Texture coordinates, parallel to {@link #vertices}.
     */
    public float[] texCoords;

    /**
     * RGBA color per vertex.
     */
    public float[] colors;

    /**
     * Triangle strip indices into the vertex arrays.
     */
    public short[] indices;

    /**
     * Direct buffer copy of {@link #texCoords}, refreshed on flush.
     */
    public FloatBuffer texCoordBuffer;

    /** Direct buffer copy of {@link #vertices}, refreshed on flush. */
    public FloatBuffer vertexBuffer;

    /** Direct buffer copy of {@link #indices}, refreshed on flush. */
    public ShortBuffer indexBuffer;

    /**
     * Direct buffer copy of {@link #colors}, refreshed on flush.
     */
    public FloatBuffer colorBuffer;

    public final ShaderProgram shader;

    /** The number of vertex coordinates written so far. */
    public int count;

    /** The number of indices written so far. */
    public int indexCount;

    public final GLUtil$GL_MODE mode;

    public final ArrayList<BatchEntry> completed = new ArrayList<>();
    /** Entries queued for the next flush; each one starts a new render state range. */
    public final ArrayList<BatchEntry> pending = new ArrayList<>();

    /**
     * Colors need 4 floats per vertex, and a vertex spans mode.value coordinates. With mode.value
     * 2, the 200 coordinates are 100 vertices and match the 400 color floats.
     */
    public MeshBatch(ShaderProgram shader) {
        vertices = new float[200];
        texCoords = new float[200];
        colors = new float[400];
        indices = new short[600];
        mode = GLUtil$GL_MODE.GL_2D;
        this.shader = shader;
    }

    public final void flush() {
        vertexBuffer = BufferUtil.toBuffer(vertices, vertexBuffer, count / mode.value * 2);
        texCoordBuffer = BufferUtil.toBuffer(texCoords, texCoordBuffer, count / mode.value * 2);
        colorBuffer = BufferUtil.toBuffer(colors, colorBuffer, count / mode.value * 4);
        ShortBuffer indexBuffer = this.indexBuffer;
        // On the first flush, or after append has grown indices, the whole array is allocated and
        // copied. Later flushes copy only indexCount indices.
        if (indexBuffer == null) {
            ByteBuffer buffer = ByteBuffer.allocateDirect(indices.length * 2);
            buffer.order(ByteOrder.nativeOrder());
            indexBuffer = buffer.asShortBuffer();
            ((Buffer) indexBuffer).position(0);
            GLUtilNative.copy(indices, indexBuffer, indices.length);
        } else {
            ((Buffer) indexBuffer).position(0);
            GLUtilNative.copy(indices, indexBuffer, indexCount);
        }
        this.indexBuffer = indexBuffer;

        final ArrayList<BatchEntry> objects = pending;
        final int size = objects.size();
        // The range before the first entry's startIndex is drawn with the current GL state. Each
        // entry then draws up to the next entry's start, and the last one up to indexCount.
        // Example: starts 0 and 10 with indexCount 24 give ranges 0-0 (skipped), 0-10 and 10-24.
        if (size != 0) {
            drawRange(null, 0, objects.get(0).startIndex);
            for (int i = 0; i < size - 1; i++) {
                final BatchEntry go0 = objects.get(i);
                final BatchEntry go1 = objects.get(i + 1);
                drawRange(go0, go0.startIndex, go1.startIndex);
            }
            final BatchEntry lastGo = objects.get(size - 1);
            drawRange(lastGo, lastGo.startIndex, indexCount);
        } else {
            drawRange(null, 0, indexCount);
        }
        for (int i = 0; i < objects.size(); i++) {
            completed.add(objects.get(i));
        }
        // Counters reset so the next append writes from the start; the arrays keep their grown
        // size.
        objects.clear();
        indexCount = 0;
        count = 0;
    }

    public final void drawRange(BatchEntry go, final int start, final int end) {
        SceneNode m = null;
        if (go != null) {
            m = go.node;
            NodeRenderer renderer = m.renderer;
            int programId = renderer.shader.programId;
            // Skip glUseProgram when the program is already bound
            if (ShaderProgram.currentProgram != programId) {
                ShaderProgram.currentProgram = programId;
                GLES20.glUseProgram(programId);
            }
            TextureCache textures = renderer.textures;
            int textureId = renderer.material.image.texture.id;
            // A texture id of 0 leaves the bound texture unchanged.
            if (textureId != 0) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures.handles.get(textureId));
            }
            GLES20.glEnable(GLES20.GL_BLEND);
            // GL_ONE on the source assumes colors with premultiplied alpha.
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        }

        // An empty range still applies the entry's program, texture and blend state.
        if (end > start) {
            // Use texture unit 0.
    		GLES20.glUniform1i(shader.samplerHandle, 0);
    		GLES20.glEnableVertexAttribArray(shader.texCoordHandle);
    		GLES20.glVertexAttribPointer(shader.texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
            GLES20.glEnableVertexAttribArray(shader.positionHandle);
            GLES20.glVertexAttribPointer(shader.positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
            if (colorBuffer != null) {
        		GLES20.glEnableVertexAttribArray(shader.colorHandle);
        		GLES20.glVertexAttribPointer(shader.colorHandle, 4, GLES20.GL_FLOAT, false, 0, colorBuffer);
            }

            ((Buffer) indexBuffer).position(start);
            GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, end - start, GLES20.GL_UNSIGNED_SHORT, indexBuffer);
        }
        // Blending is disabled only when an entry enabled it.
        if (m != null) {
            GLES20.glDisable(GLES20.GL_BLEND);
        }
    }
}
