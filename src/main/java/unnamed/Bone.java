/*
 * Plain mutable data for one rope link: its physics body and its size.
 */
package unnamed;

import com.badlogic.gdx.physics.box2d.Body;

/**
 * One link of the rope.
 */
public final class Bone {
    public Body body;
    public float length;
    public float thickness;
}
