/*
 * A dialog preference for the whip's hue. Opening the dialog reads the stored hue from
 * "hue.color", falling back to defaults.hue, into a seek bar whose progress is offset by the
 * configuration's minimum hue. OK writes the chosen hue back and rebuilds "hue.pref": fields 1 to
 * 7 of the old string are kept where they parse, and the defaults fill in the rest. Cancel leaves
 * both keys untouched.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.view.View;
import android.widget.SeekBar;

import com.dorlavia.android.util.widget.colorpicker.ColorPickerHueConfiguration;

/**
 * The whip colour: a dialog with a hue bar. OK stores "hue.color" (the hue, 0..360, 180 being no
 * change) and "hue.pref" ("hue;lumR;lumG;lumB;contrast;brightness;transferModeIndex;passCount",
 * the fields after the hue kept as stored or taken from the defaults).
 */
@SuppressWarnings("deprecation")
public final class HuePreference extends DialogPreference {

	public final SharedPreferences preferences;
	public final HueSettings defaults;
	public ColorPickerHueConfiguration configuration;
	public SeekBar hueBar;

	public HuePreference(Context context, SharedPreferences preferences, HueSettings defaults) {
		super(context);
		this.preferences = preferences;
		this.defaults = defaults;
		setKey("hue.color");
		// Both keys are written directly in onDialogClosed rather than through the preference's
		// own persist calls.
		setPersistent(false);
		setTitle(Texts.get("hue"));
		setSummary(Texts.get("hue.summary"));
		setDialogTitle(Texts.get("hue"));
		setPositiveButtonText(android.R.string.ok);
		setNegativeButtonText(android.R.string.cancel);
	}

	public static String readColor(SharedPreferences preferences, String key) {
		return preferences.getString(key, null);
	}

	/** Field index of a ';'-separated string, or defaultValue when there is no such number. */
	public static int parseValue(int index, int defaultValue, String value) {
		// Example: index 2 of "200; 5;7" gives 7, since each field is trimmed; index 3 gives
		// defaultValue, as does a field such as "x". split drops trailing empty fields, so "1;2;"
		// has only two fields.
		if(value == null)
			return defaultValue;
		final String[] fields = value.split(";");
		if(index >= fields.length)
			return defaultValue;
		try {
			return Integer.parseInt(fields[index].trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	@Override
	protected View onCreateDialogView() {
		// "hue.color" holds only the hue, so its field 0 is the whole value; when it is absent or
		// unparsable, the default hue is used.
		configuration = ColorPickerHueConfiguration.withHue(parseValue(0, defaults.hue, readColor(preferences, "hue.color")));
		hueBar = new SeekBar(getContext());
		// The bar always starts at 0, so progress is the hue minus minHue; for example minHue 0
		// and maxHue 360 give 361 positions.
		hueBar.setMax(configuration.maxHue - configuration.minHue);
		hueBar.setProgress(configuration.hue - configuration.minHue);
		final int padding = Dimensions.dp(24);
		hueBar.setPadding(padding, padding, padding, padding);
		return hueBar;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		if(!positiveResult)
			return;
		// Undoes the offset applied when the bar was set up.
		final int hue = configuration.minHue + hueBar.getProgress();
		final String pref = preferences.getString("hue.pref", null);
		// Example: hue 120 with no stored "hue.pref" writes 120 followed by the seven default
		// fields.
		final String value = hue
				+ ";" + parseValue(1, defaults.lumR, pref)
				+ ";" + parseValue(2, defaults.lumG, pref)
				+ ";" + parseValue(3, defaults.lumB, pref)
				+ ";" + parseValue(4, defaults.contrast, pref)
				+ ";" + parseValue(5, defaults.brightness, pref)
				+ ";" + parseValue(6, defaults.xfermode, pref)
				+ ";" + parseValue(7, defaults.nbPass, pref);
		preferences.edit().putString("hue.color", String.valueOf(hue)).putString("hue.pref", value).apply();
	}
}
