/*
 * setPoints counts bones up to the first null, reuses the point array while its length still
 * equals count plus two, copies each body position, and pads both ends.
 */
package unnamed;

import com.badlogic.gdx.math.Vector2;

/**
 * A Catmull-Rom curve through the bone positions: the points are the positions with the first and
 * the last repeated, so the curve starts at the first bone and ends at the last.
 */
public final class SplineCurve {
    public int segmentCount;
    public Vector2[] points = new Vector2[0];
    public final Vector2 temp = new Vector2();

    public void setPoints(Bone[] bones) {
        int count = 0;
        while (count < bones.length && bones[count] != null) {
            count++;
        }
        Vector2[] points = this.points;
        // New vectors are allocated only when the bone count changes; otherwise the same vectors
        // are overwritten.
        if (points.length != count + 2) {
            points = new Vector2[count + 2];
            for (int i = 0; i < points.length; i++) {
                points[i] = new Vector2();
            }
            this.points = points;
        }
        for (int i = 0; i < count; i++) {
            points[i + 1].set(bones[i].body.getPosition());
        }
        points[0].set(points[1]);
        points[count + 1].set(points[count]);
        // Example: 5 bones give 7 points and 4 segments, and a single bone gives 3 points and
        // segmentCount 0.
        segmentCount = count - 1;
    }
}
