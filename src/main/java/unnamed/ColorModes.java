/*
 * Alias of the hue filter's mode array; both names refer to the same array.
 */
package unnamed;

import android.graphics.PorterDuff;

/**
 * The colour (transfer) modes of the hue filter, indexed as the sixth field of "hue.pref".
 */
public final class ColorModes {
	public static final PorterDuff.Mode[] values = ColorHueFilter.MODES;
}
