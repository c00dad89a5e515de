/*
 * Handles a change of the flash check box on the settings screen. Unchecking, or checking with the
 * camera permission already granted, stores the flash mode at once. Checking without the
 * permission records the box's key in CameraPermission.pendingKey and starts the permission
 * request instead.
 */
package unnamed;

import android.preference.Preference;

import com.dorlavia.android.util.camera.flash.FlashMode;
import com.dorlavia.whip.free.Preferences;

/**
 * Saves the flash box as FlashMode.FLASH or FlashMode.OFF. Checking it without the camera
 * permission asks for the permission instead.
 */
@SuppressWarnings("deprecation")
public final class FlashChangeListener implements Preference.OnPreferenceChangeListener {

	public final Preferences activity;
	public final StyledCheckBoxPreference checkBox;

	public FlashChangeListener(Preferences activity, StyledCheckBoxPreference checkBox) {
		this.activity = activity;
		this.checkBox = checkBox;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		final boolean checked = (Boolean) newValue;
		if(checked && !CameraPermission.isGranted(activity)) {
			CameraPermission.pendingKey = checkBox.getKey();
			CameraPermission.request(activity);
			// Returning false tells the preference framework to reject the change, so the box
			// stays unchecked and no flash mode is written.
			return false;
		}
		FlashModePrefs.saveFlashMode(activity.preferences, checked ? FlashMode.FLASH : FlashMode.OFF);
		return true;
	}
}
