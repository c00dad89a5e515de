/*
 * The single Box2D world, with gravity pointing straight down at 10; the static block builds the
 * instance once the native library is loaded.
 */
package unnamed;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

/**
 * The one Box2D world, stepped in fixed 16 ms steps.
 */
public final class PhysicsWorld {
    public static final PhysicsWorld instance;

    static {
        // Box2D's native code must be loaded before any World is created, and the field
        // initialiser of the instance creates one.
        Box2D.init();
        instance = new PhysicsWorld();
    }

    public final World world = new World(new Vector2(0, -10), false);
    public final Array<Body> bodyBuffer = new Array<>();
    public final Array<Joint> jointBuffer = new Array<>();

    public void setGravity(Vector2 gravity) {
        world.setGravity(gravity);
    }

    public void step() {
        // Each step advances 16 ms with 8 velocity and 3 position iterations.
        world.step(0.016f, 8, 3);
    }
}
