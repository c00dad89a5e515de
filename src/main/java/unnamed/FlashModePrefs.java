/*
 * Stores a FlashMode as its integer id under the key "flash.key" and reads it back by scanning
 * FlashMode.values() for that id.
 */
package unnamed;

import android.content.SharedPreferences;

import com.dorlavia.android.util.camera.flash.FlashMode;

public abstract class FlashModePrefs {

	public static final int DEFAULT_INDEX;

	static {
		DEFAULT_INDEX = 0;
		DebugLog.tag(FlashModePrefs.class);
	}
	
	public static FlashMode getFlashMode(SharedPreferences preferences, FlashMode defaultValue) {
		int flashId = preferences.getInt("flash.key", defaultValue.id);
		
		for (int i = 0; i < FlashMode.values().length ; i++) {
			FlashMode flashMode = FlashMode.values()[i];
			if (flashMode.id == flashId) {
				return flashMode;
			}
		}  
		
		// Reached when the stored id matches no FlashMode; the default only applies when the key
		// is absent.
		throw new IllegalStateException("FlashMode doesn't exists : " + flashId);
	}
	
	public static void saveFlashMode(SharedPreferences preferences, FlashMode flashMode) {
		preferences.edit().putInt("flash.key", flashMode.id).apply();
	}
}
