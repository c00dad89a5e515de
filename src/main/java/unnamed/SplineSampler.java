package unnamed;

import com.badlogic.gdx.math.Vector2;

/**
 * What a SplineMesh bends along: the curve, the scene controller whose strip settings give the
 * thickness, and the sampled position and derivative.
 */
public final class SplineSampler {
    public final Object spline = new SplineCurve();
    public final Object position = new Vector2();
    public final Object derivative = new Vector2();
    public final Object controller;

    public SplineSampler(SceneController controller) {
        this.controller = controller;
    }
}
