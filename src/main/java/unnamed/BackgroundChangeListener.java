/*
 * Guards the transparent-background checkbox together with CameraPermission: it records the box's
 * key and starts the permission request, and the permission result later replays this listener.
 */
package unnamed;

import android.preference.Preference;

import com.dorlavia.android.util.camera.flash.FlashMode;
import com.dorlavia.whip.free.Preferences;

/**
 * The transparent background needs the camera: checking it without the permission asks for it
 * instead. Once it is checked with the permission, the flash box shows its stored mode again
 * (it was shown unchecked while the permission was missing).
 */
@SuppressWarnings("deprecation")
public final class BackgroundChangeListener implements Preference.OnPreferenceChangeListener {

	public final Preferences activity;
	public final StyledCheckBoxPreference background;
	public final StyledCheckBoxPreference flash;

	public BackgroundChangeListener(Preferences activity, StyledCheckBoxPreference background, StyledCheckBoxPreference flash) {
		this.activity = activity;
		this.background = background;
		this.flash = flash;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		// Unchecking never needs the camera, so it is always accepted.
		if(!(Boolean) newValue)
			return true;
		if(!CameraPermission.isGranted(activity)) {
			CameraPermission.pendingKey = background.getKey();
			CameraPermission.request(activity);
			// Returning false keeps the box unchecked until a grant replays this method with TRUE.
			return false;
		}
		// The flash box is optional; when present it is checked only if the stored mode,
		// defaulting to FLASH, is FLASH.
		if(flash != null)
			flash.setChecked(FlashModePrefs.getFlashMode(activity.preferences, FlashMode.FLASH) == FlashMode.FLASH);
		return true;
	}
}
