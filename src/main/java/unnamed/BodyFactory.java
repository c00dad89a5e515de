/*
 * Builds a single box fixture on a new body in the shared physics world, filling the one reused
 * body definition and the caller's fixture definition on each call.
 */
package unnamed;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

/**
 * Makes boxes in the physics world from one shared body definition.
 */
public final class BodyFactory {
    public static final PhysicsWorld physics = PhysicsWorld.instance;
    public static final BodyDef bodyDefinition = new BodyDef();

    /**
     * A box of the given size centred at (x, y), with the definition's linear damping.
     */
    public static Body createBox(BodyDef.BodyType type, FixtureDefinition definition, float x, float y,
                                 float width, float height, float angularDamping) {
        // The definition is shared and overwritten on each call, so every field used here is set
        // again before createBody reads it.
        BodyDef bodyDef = bodyDefinition;
        bodyDef.type = type;
        bodyDef.position.set(x, y);
        bodyDef.angularDamping = angularDamping;
        bodyDef.linearDamping = definition.linearDamping;
        Body body = physics.world.createBody(bodyDef);
        PolygonShape shape = new PolygonShape();
        // setAsBox takes half extents; e.g. width 2 and height 1 give a box spanning -1..1 by
        // -0.5..0.5 around the centre.
        shape.setAsBox(width / 2, height / 2);
        definition.shape = shape;
        body.createFixture(definition);
        // The fixture keeps its own copy of the shape, so the shape is freed right after.
        shape.dispose();
        return body;
    }
}
