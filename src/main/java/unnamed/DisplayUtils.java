/*
 * Reads the default display's current rotation through the window manager service of the given
 * context; OrientationTracker calls it to refresh its rotation.
 */
package unnamed;

import android.content.Context;
import android.view.WindowManager;

public final class DisplayUtils {

    /** The default display's rotation, one of the Surface.ROTATION_* values. */
    @SuppressWarnings("deprecation")
    public static int getRotation(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
    }
}
