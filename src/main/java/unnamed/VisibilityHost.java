/*
 * Wraps one ViewSet fixed at construction; the set's list itself stays mutable.
 */
package unnamed;

/**
 * Holds the ViewSet that a VisibilityRunnable works on.
 */
public final class VisibilityHost {

    public final ViewSet target;

    public VisibilityHost(ViewSet target) {
        this.target = target;
    }
}
