/*
 * A plain holder of the computed world bounds, a step width and an updated flag.
 */
package unnamed;

/**
 * The visible world rectangle that updatePose computes, read by the renderer for its projection.
 */
public final class Simulation {
    public Bounds bounds;
    public float stepWidth;
    public boolean updated;
}
