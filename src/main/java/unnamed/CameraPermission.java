/*
 * Ties a settings checkbox to the camera permission request: the box's listener stores its key in
 * pendingKey and calls request(), and the activity forwards the answer to
 * onRequestPermissionsResult, which replays that listener on a grant.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;

/**
 * The camera permission that the transparent background and the flash need. A box checked
 * without it stays unchecked while the permission is asked, and is checked once granted.
 */
@SuppressWarnings("deprecation")
public final class CameraPermission {

	public static final int REQUEST_CODE = 0x43;

	/** Key of the box waiting for the answer, set by its change listener before request(). */
	public static String pendingKey;

	public static boolean isGranted(Context context) {
		return context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
	}

	public static void request(Activity activity) {
		activity.requestPermissions(new String[] { Manifest.permission.CAMERA }, REQUEST_CODE);
	}

	public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		final String key = pendingKey;
		// The key is cleared before any check, so a denied or unrelated answer also drops the
		// pending box.
		pendingKey = null;
		if(requestCode != REQUEST_CODE || key == null || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
			return;
		// The activity must be a PreferenceActivity holding a checkbox under that key, with a
		// change listener set.
		final CheckBoxPreference checkBox = (CheckBoxPreference) ((PreferenceActivity) activity).findPreference(key);
		// The box's own listener runs again, now with the permission, as if the user had checked it.
		if(checkBox.getOnPreferenceChangeListener().onPreferenceChange(checkBox, Boolean.TRUE))
			checkBox.setChecked(true);
	}
}
