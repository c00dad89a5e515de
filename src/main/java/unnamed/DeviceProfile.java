/*
 * Answers whether the device counts as low-end by asking a static ProfileProvider, which must be
 * set before the first call.
 */
package unnamed;

import android.content.Context;

public final class DeviceProfile {

    /** Set by Application.onCreate. */
    public static ProfileProvider provider;

    /** True on low-end devices, which get the lower default sensitivity. */
    public static boolean usesLowSensitivity(Context context) {
        return provider.isLowEnd(context);
    }
}
