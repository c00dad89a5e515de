/*
 * Plain mutable rectangle of four edges; the empty constructor leaves every edge 0 to be filled
 * later, and nothing is normalised or checked.
 */
package unnamed;

/**
 * An axis-aligned rectangle in world or texture units; top and bottom keep their given order.
 */
public final class Bounds {
    public float left;
    public float right;
    public float top;
    public float bottom;

    public Bounds() {
    }

    public Bounds(float left, float right, float top, float bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }
}
