/*
 * A singleton holding the time bookkeeping for fixed-size physics steps against the shared
 * PhysicsWorld.
 */
package unnamed;

/**
 * The time left to step: SceneController.update adds each frame's time and steps while 16 ms remain.
 */
public final class PhysicsClock {
    public static final PhysicsClock INSTANCE = new PhysicsClock();

    public final PhysicsWorld world = PhysicsWorld.instance;
    public long lastTime;
    public long accumulator;
}
