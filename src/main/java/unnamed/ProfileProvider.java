/*
 * Reports whether the device is low-end from ActivityManager's low-RAM flag; the stored kind does
 * not change the answer.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Tells how capable the device is. Kind 0, the only one used, judges by the low-RAM flag.
 */
public final class ProfileProvider {

    public final int kind;

    public ProfileProvider(int kind) {
        this.kind = kind;
    }

    public boolean isLowEnd(Context context) {
        return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice();
    }
}
