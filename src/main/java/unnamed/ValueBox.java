/*
 * Two mutable Bounds slots, both null until something assigns them.
 */
package unnamed;

/**
 * A pair of values: a scene's content holds the texture bounds first and the handle bounds second.
 */
public final class ValueBox {
    public Bounds first;
    public Bounds second;
}
