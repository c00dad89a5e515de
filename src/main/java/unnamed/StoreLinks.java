/*
 * Builds Uri values for the platform's store app from fixed strings. getPublisherUri is what the
 * top bar's kind 0 button opens with ACTION_VIEW.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

/**
 * market:// addresses of the store pages.
 */
public final class StoreLinks {

	private static final String PUBLISHER = "Dorlavia";

	/** The store page of one app. */
	public static Uri getAppUri(Activity activity, String packageName) {
		return Uri.parse("market://details?id=" + packageName);
	}

	/** The store page listing the maker's apps. */
	public static Uri getPublisherUri(Activity activity) {
		return Uri.parse("market://search?q=pub:" + PUBLISHER);
	}
}
