/*
 * Builds a grid of rows by two columns and appends it to a MeshBatch: append grows the batch
 * arrays as needed, fills vertex and texture coordinates through fillVertices, colours every
 * vertex opaque white and writes triangle-strip indices. With a SplineSampler set, each row
 * follows a Catmull-Rom curve and its two vertices sit on either side of it, turning the grid into
 * a ribbon of the scene's thickness. The shared DEFAULT is reset after each append.
 */
package com.dorlavia.android.util.opengl;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import unnamed.Bounds;
import unnamed.MeshShape;
import unnamed.SplineCurve;
import unnamed.SplineSampler;

public final class SplineMesh extends MeshShape {

    public static final SplineMesh DEFAULT = new SplineMesh(2);

    public final int rows;
    public SplineSampler splineData;

    public final int columns;

    public SplineMesh(int rows) {
        // vertexCount is in floats: rows times two vertices of GL_2D.value floats each. The index
        // count covers the rows-1 gaps between rows, and append writes six indices per gap.
        super(2 * rows * GLUtil$GL_MODE.GL_2D.value, (rows - 1) * (3 * GLUtil$GL_MODE.GL_2D.value));
        columns = 2;

        this.rows = rows;
    }

    @Override
    public final void reset() {
        textureRect = null;
        scaleY = 1.0F;
        scaleX = 1.0F;
        splineData = null;
    }

    /**
     * Writes rows*columns grid points from index on, rows from r.top down to r.bottom and columns
     * from r.left to r.right, GL_2D.value floats apart, and returns the index after the last. rows
     * must be at least 2, since lastRow divides the height. Example: rows 2 with left 0, right 10,
     * bottom 0, top 4 gives (0,4), (10,4), (0,0), (10,0).
     */
    public final int fillVertices(float[] vertices, int index, Bounds r, boolean spline) {
        final float width = (r.right - r.left) / (columns - 1);
        final float lastRow = rows - 1;
        final float step = (r.top - r.bottom) / lastRow;
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                vertices[index] = col * width + r.left;
                vertices[index + 1] = r.top - step * row;
                // Only the vertex pass, where spline is true, bends and scales the points; texture
                // coordinates keep the plain grid.
                if (spline) {
                    SplineSampler splineData = this.splineData;
                    if (splineData != null) {
                        float t = row / lastRow;
                        SplineCurve curve = splineData.spline;

                        // Catmull-Rom position at t
                        int segment = curve.segmentCount;
                        float v = segment * t;
                        // At t = 1 the last segment is used with w = 1, which keeps the control
                        // point indices in range. Example: segmentCount 4 and t 0.6 give v 2.4,
                        // segment 2 and w 0.4.
                        if (t >= 1.0F) {
                            segment--;
                        } else {
                            segment = (int) v;
                        }
                        float w = v - segment;
                        // point is the segment's start: at w = 0 only its weight is nonzero, and
                        // at w = 1 only the next point's weight is, so the curve passes through
                        // points[point] and points[point + 1].
                        int point = segment + 1;
                        Vector2[] points = curve.points;
                        Vector2 temp = curve.temp;
                        int count = points.length;
                        float w2 = w * w;
                        float w3 = w2 * w;
                        Vector2 position = splineData.position;
                        position.set(points[point]);
                        position.scl(w3 * 1.5F - 2.5F * w2 + 1.0F);
                        // Each neighbour term is added only when its index lies inside the array,
                        // so the % count never wraps.
                        if (point > 0) {
                            temp.set(points[(count + point - 1) % count]);
                            temp.scl(w3 * -0.5F + w2 - w * 0.5F);
                            position.add(temp);
                        }
                        if (point < count - 1) {
                            temp.set(points[(segment + 2) % count]);
                            temp.scl(w * 0.5F + (w2 * 2.0F + -1.5F * w3));
                            position.add(temp);
                        }
                        if (point < count - 2) {
                            temp.set(points[(segment + 3) % count]);
                            temp.scl(w3 * 0.5F - w2 * 0.5F);
                            position.add(temp);
                        }

                        // Catmull-Rom derivative at t
                        int derivSegment = curve.segmentCount;
                        // These steps repeat the position's segment and w, and each weight below
                        // is the w-derivative of the matching weight above, e.g. 4.5w² - 5w for
                        // points[derivPoint]; only d's angle is used, so its length does not
                        // matter.
                        float dv = t * derivSegment;
                        if (t >= 1.0F) {
                            derivSegment--;
                        } else {
                            derivSegment = (int) dv;
                        }
                        float dw = dv - derivSegment;
                        int derivPoint = derivSegment + 1;
                        float dw2 = dw * dw;
                        Vector2 d = splineData.derivative;
                        d.set(points[derivPoint]);
                        float negDw = -dw;
                        float dw2Scaled = 4.5F * dw2;
                        d.scl(5.0F * negDw + dw2Scaled);
                        if (derivPoint > 0) {
                            temp.set(points[(count + derivPoint - 1) % count]);
                            temp.scl(dw * 2.0F + -0.5F - dw2 * 1.5F);
                            d.add(temp);
                        }
                        if (derivPoint < count - 1) {
                            temp.set(points[(derivSegment + 2) % count]);
                            temp.scl(dw * 4.0F + 0.5F - dw2Scaled);
                            d.add(temp);
                        }
                        if (derivPoint < count - 2) {
                            temp.set(points[(derivSegment + 3) % count]);
                            temp.scl(dw2 * 1.5F + negDw);
                            d.add(temp);
                        }

                        // The columns sit half the thickness either side of the curve, along the
                        // tangent angle turned by -90 degrees. Example: a tangent along +x gives a
                        // = -90°, so column 0, with h negative, lands thickness/2 above the curve
                        // point and column 1 as far below. The first row uses angle 0 and is
                        // offset along x.
                        float h = splineData.controller.scene.settings.thickness;
                        h = (col == 0 ? -h : h) / 2.0F;
                        float a = ((float) Math.atan2(d.y, d.x)) * MathUtils.radiansToDegrees;
                        if (a < 0) a += 360.0f;
                        a = (float) Math.toRadians(a-90.0F);
                        if (row == 0) a = 0.0F;

                        vertices[index] = (float) (Math.cos(a) * h + position.x);
                        vertices[index + 1] = (float) (Math.sin(a) * h + position.y);
                    }
                    // Scaling is about the origin and comes after any spline offset; without a
                    // spline it scales the grid point.
                    float spx = vertices[index];
                    float spy = vertices[index + 1];
                    spx = spx * scaleX;
                    spy = spy * scaleY;
                    vertices[index] = spx;
                    vertices[index + 1] = spy;
                }
                index += GLUtil$GL_MODE.GL_2D.value;
            }
        }
        return index;
    }

    public final void append(MeshBatch mb) {
        // An array that is too small grows to the needed size plus 100 and its direct buffer is
        // set to null; for indices that makes flush allocate a new one sized to the array.
        int needed = mb.count + vertexCount;
        if (needed > mb.vertices.length) {
            float[] grown = new float[needed + 100];
            System.arraycopy(mb.vertices, 0, grown, 0, mb.vertices.length);
            mb.vertices = grown;
            mb.vertexBuffer = null;
        }
        needed = mb.count + vertexCount;
        if (needed > mb.texCoords.length) {
            float[] grown = new float[needed + 100];
            System.arraycopy(mb.texCoords, 0, grown, 0, mb.texCoords.length);
            mb.texCoords = grown;
            mb.texCoordBuffer = null;
        }
        // colors holds four floats per vertex. Example: with a stride of 2, 40 coordinate floats
        // are 20 vertices and need 80 color floats.
        needed = (mb.count + vertexCount) / mb.mode.value * 4;
        if (needed > mb.colors.length) {
            float[] grown = new float[needed + 100];
            System.arraycopy(mb.colors, 0, grown, 0, mb.colors.length);
            mb.colors = grown;
            mb.colorBuffer = null;
        }
        needed = mb.indexCount + indexCount;
        if (needed > mb.indices.length) {
            short[] grown = new short[needed + 100];
            System.arraycopy(mb.indices, 0, grown, 0, mb.indices.length);
            mb.indices = grown;
            mb.indexBuffer = null;
        }

        // Both passes start at mb.count because the arrays are parallel; the counts advance only
        // after every part is written.
        int n = fillVertices(mb.vertices, mb.count, vertexRect, true);
        MeshShape.verifyCount(mb.count, n, vertexCount, "Vertexes");
        n = fillVertices(mb.texCoords, mb.count, textureRect, false);
        MeshShape.verifyCount(mb.count, n, vertexCount, "Textures");

        n = mb.count / GLUtil$GL_MODE.GL_2D.value * 4;
        final float[] colors = mb.colors;
        for (int i = 0; i < vertexCount / GLUtil$GL_MODE.GL_2D.value; i++) {
            colors[n++] = 1.0f;
            colors[n++] = 1.0f;
            colors[n++] = 1.0f;
            colors[n++] = 1.0f;
        }
        MeshShape.verifyCount(mb.count / GLUtil$GL_MODE.GL_2D.value * 4, n, vertexCount / GLUtil$GL_MODE.GL_2D.value * 4, "Colors");

        final short[] indices = mb.indices;
        final int indexCount = mb.indexCount;
        final int baseIndex = mb.count / GLUtil$GL_MODE.GL_2D.value;
        // baseIndex is the number of this mesh's first vertex. The strip repeats its first and
        // last index so that the triangles joining it to other meshes drawn in the same strip are
        // degenerate. Example: baseIndex 10 gives 10, 10, 12, 11, 13, 13.
        indices[indexCount] = (short) baseIndex;
        indices[indexCount + 1] = (short) baseIndex;
        indices[indexCount + 2] = (short) (baseIndex + columns);
        n = indexCount + 3;
        for (int i = 0; i < columns * 2 - 2; i++, n++) {
            indices[n] = (short) (indices[n - 2] + 1);
        }
        indices[n] = indices[n - 1];
        n++;
        // Repeat the first row's strip for every further row, shifted by that row's vertices
        final int stripEnd = n;
        for (int i = 1; i < rows - 1; i++) {
            for (int j = indexCount; j < stripEnd; j++, n++) {
                // Example: with rows 3 the second copy adds 2, giving 12, 12, 14, 13, 15, 15.
                indices[n] = (short) (columns * i + indices[j]);
            }
        }
        MeshShape.verifyCount(mb.indexCount, n, this.indexCount, "Indices");

        mb.count += vertexCount;
        mb.indexCount += this.indexCount;

        if (this == DEFAULT) {
            reset();
        }
    }
}
