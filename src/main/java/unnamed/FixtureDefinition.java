/*
 * Adds a linear damping value to Box2D's FixtureDef, which has none of its own, for the body its
 * fixtures go on.
 */
package unnamed;

import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * A fixture definition that also carries the linear damping of the box it makes. Its fixtures share
 * one negative group, so the rope's boxes never collide with each other.
 */
public final class FixtureDefinition extends FixtureDef {
    public float linearDamping;

    public FixtureDefinition() {
        // Box2D never lets two fixtures with the same negative group index collide, whatever their
        // category and mask bits say.
        filter.groupIndex = -1;
    }
}
