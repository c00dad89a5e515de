/*
 * A process-wide set of activity classes in first-registration order; registering a class again
 * keeps its first position.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Records the activity classes that registered themselves.
 */
public final class ActivityRegistry {

    public static final Set<Class> registered = new LinkedHashSet<>();

    public static synchronized void register(Class activityClass) {
        registered.add(activityClass);
    }
}
