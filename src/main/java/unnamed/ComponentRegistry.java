/*
 * Process-wide map from component class to label in insertion order; registering again replaces
 * the label but keeps the first position, and each registration is debug-logged as the label
 * followed by the class name.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Records the exported components (provider, receivers) that registered themselves, with their
 * label.
 */
public final class ComponentRegistry {

    public static final Map<Class, String> registered = new LinkedHashMap<>();

    public static synchronized void register(Class componentClass, String label) {
        registered.put(componentClass, label);
        DebugLog.log(componentClass, label + componentClass.getName());
    }

    public static void registerClass(Class componentClass) {
        register(componentClass, "");
    }
}
