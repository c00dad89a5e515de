/*
 * Helpers for the settings screen: building titled check boxes, and the work done when the screen
 * finishes.
 */
package unnamed;

import android.content.Context;

import com.dorlavia.whip.free.Preferences;

@SuppressWarnings("deprecation")
public final class PreferenceUtils {

	/** A check box stored under key, titled Texts.get(key) and summarised by Texts.get(key + ".summary"). */
	public static StyledCheckBoxPreference createCheckBox(Context context, String key, boolean defaultValue) {
		final StyledCheckBoxPreference checkBox = new StyledCheckBoxPreference(context);
		checkBox.setKey(key);
		// The default applies only while the key has no stored value.
		checkBox.setDefaultValue(defaultValue);
		checkBox.setTitle(Texts.get(key));
		checkBox.setSummary(Texts.get(key + ".summary"));
		return checkBox;
	}

	/** Called from Preferences.finish(): the ads go now, so onDestroy has nothing left to do. */
	public static void onFinish(Preferences activity) {
		activity.destroy();
		// The flag is set only after destroy has returned.
		activity.lifecycle.finished = true;
	}
}
