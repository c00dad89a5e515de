/*
 * Caches one tag per class, its simple name, behind a synchronized lookup; messages are dropped
 * unless the debug flag is on.
 */
package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Debug log lines, written only when DebugMode is enabled, tagged by class.
 */
public final class DebugLog {

    public static final Map<Class, String> tags = new HashMap<>();

    public static synchronized String tag(Class c) {
        return tags.computeIfAbsent(c, k -> k.getSimpleName());
    }

    public static void log(Class c, String message) {
        if (DebugMode.isEnabled())
            Log.d(tag(c), message);
    }
}
