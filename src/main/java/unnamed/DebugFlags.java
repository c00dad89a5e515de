/*
 * Alias of the debug flag, kept in step by delegating to DebugMode.
 */
package unnamed;

public final class DebugFlags {

    /** Same flag as DebugMode.isEnabled(). */
    public static boolean isEnabled() {
        return DebugMode.isEnabled();
    }
}
