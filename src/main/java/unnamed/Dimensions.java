/*
 * Converts dp to pixels with the system display density, so 10 dp at density 2.5 gives 25.
 */
package unnamed;

import android.content.res.Resources;

public final class Dimensions {

    /** Converts density-independent pixels to pixels, rounded. */
    public static int dp(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
