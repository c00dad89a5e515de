/*
 * One mutable thickness value, 0.06 world units unless something assigns it.
 */
package unnamed;

/**
 * The whip strip's thickness in world units.
 */
public final class StripSettings {
    public float thickness = 0.06f;
}
