/*
 * Holds what the whip's SplineMesh reads while bending. WhipRenderer creates one sampler on the
 * first frame that has a bone chain, then refills its curve from the chain's links before every
 * mesh append.
 */
package unnamed;

import com.badlogic.gdx.math.Vector2;

/**
 * What a SplineMesh bends along: the curve, the scene controller whose strip settings give the
 * thickness, and the sampled position and derivative.
 */
public final class SplineSampler {
    public final SplineCurve spline = new SplineCurve();
    public final Vector2 position = new Vector2();
    public final Vector2 derivative = new Vector2();
    public final SceneController controller;

    public SplineSampler(SceneController controller) {
        this.controller = controller;
    }
}
