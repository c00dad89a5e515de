/*
 * Static pass-throughs to a View's window-insets dispatch and to its request for a fresh insets
 * pass.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    public static WindowInsets dispatchApplyInsets(View v, WindowInsets insets) {
        return v.dispatchApplyWindowInsets(insets);
    }

    public static void requestInsets(View v) {
        v.requestApplyInsets();
    }
}
