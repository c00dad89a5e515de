package unnamed;

/**
 * Holds the ViewSet that a VisibilityRunnable works on.
 */
public final class VisibilityHost {

    public final Object target;

    public VisibilityHost(ViewSet target) {
        this.target = target;
    }
}
