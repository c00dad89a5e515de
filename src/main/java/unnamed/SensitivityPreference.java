/*
 * A dialog preference with a seek bar for sensitivity. The bar holds the value minus MIN, so
 * progress 0 to 29 maps to 1 to 30. Only OK persists the value.
 */
package unnamed;

import android.content.Context;
import android.preference.DialogPreference;
import android.view.View;
import android.widget.SeekBar;

/**
 * The whip's sensitivity, an int from MIN to MAX stored under "sensitivity". The default is 9 on
 * low-sensitivity devices and 15 otherwise, as MainActivity reads it.
 */
@SuppressWarnings("deprecation")
public final class SensitivityPreference extends DialogPreference {

	public static final int MIN = 1;
	public static final int MAX = 30;

	public final int defaultValue;
	public SeekBar seekBar;

	public SensitivityPreference(Context context) {
		super(context);
		// Computed once at construction through DeviceProfile, whose provider must already be set.
		defaultValue = DeviceProfile.usesLowSensitivity(context) ? 9 : 15;
		setKey("sensitivity");
		setTitle(Texts.get("sensitivity"));
		setSummary(Texts.get("sensitivity.summary"));
		setDialogTitle(Texts.get("sensitivity"));
		setPositiveButtonText(android.R.string.ok);
		setNegativeButtonText(android.R.string.cancel);
	}

	@Override
	protected View onCreateDialogView() {
		seekBar = new SeekBar(getContext());
		seekBar.setMax(MAX - MIN);
		// Example: a stored 15 shows progress 14; with nothing stored, the bar shows the default
		// minus MIN.
		seekBar.setProgress(getPersistedInt(defaultValue) - MIN);
		final int padding = Dimensions.dp(24);
		seekBar.setPadding(padding, padding, padding, padding);
		return seekBar;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		if(positiveResult)
			persistInt(MIN + seekBar.getProgress());
	}
}
