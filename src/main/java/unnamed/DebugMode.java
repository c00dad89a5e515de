/*
 * Single source of the debug flag, fixed when the app is built.
 */
package unnamed;

import com.dorlavia.whip.free.BuildConfig;

public final class DebugMode {

    /** The build's DEBUG_DORLAVIA flag. */
    public static boolean isEnabled() {
        return BuildConfig.DEBUG_DORLAVIA;
    }
}
