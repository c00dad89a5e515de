/*
 * Looks up display strings with ResourceBundle.getBundle in the default locale on every call,
 * falling back to the key itself.
 */
package unnamed;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts read from the .properties bundles on the class path: the app's "whip" bundle and the
 * shared "android-util" bundle. A missing key (or bundle) gives the key itself.
 */
public final class Texts {

	public static final String APP_BUNDLE = "whip";

	public static String get(String key) {
		return getFromBundle(key, APP_BUNDLE);
	}

	public static String getFromBundle(String key, String bundleName) {
		try {
			// A missing bundle and a missing key both throw MissingResourceException, so
			// get("title") returns "title" in either case rather than failing.
			return ResourceBundle.getBundle(bundleName).getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
