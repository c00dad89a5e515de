/*
 * Shows the colour names in a single-choice dialog and persists the matching int; COLORS and NAMES
 * are parallel arrays, so list index i stands for COLORS[i].
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.preference.DialogPreference;

/**
 * The background colour used when the background is not transparent: a list of a few colours,
 * the chosen one stored as an int under "background.color" (default black).
 */
@SuppressWarnings("deprecation")
public final class BackgroundColorPreference extends DialogPreference {

	public static final int[] COLORS = { Color.BLACK, Color.WHITE, Color.GRAY, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW };
	public static final String[] NAMES = { "color.black", "color.white", "color.gray", "color.red", "color.green", "color.blue", "color.yellow" };

	/**
	 * Index of the colour tapped in the open dialog, or -1 while none has been tapped.
	 */
	public int chosen = -1;

	public BackgroundColorPreference(Context context) {
		super(context);
		setKey("background.color");
		setTitle(Texts.get("background.color"));
		setSummary(Texts.get("background.color.summary"));
		setDialogTitle(Texts.get("background.color"));
		setNegativeButtonText(android.R.string.cancel);
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		super.onPrepareDialogBuilder(builder);
		final String[] names = new String[NAMES.length];
		int checked = -1;
		// Marks the stored colour; e.g. a stored Color.GRAY gives checked = 2, and a value not in
		// COLORS leaves nothing checked.
		final int current = getPersistedInt(Color.BLACK);
		for(int i = 0; i < NAMES.length; i++) {
			names[i] = Texts.get(NAMES[i]);
			if(COLORS[i] == current)
				checked = i;
		}
		// Reset each time the dialog opens, so closing it without a tap persists nothing left from
		// an earlier one.
		chosen = -1;
		// A tap on a colour chooses it and closes the dialog, so there is no OK button.
		builder.setSingleChoiceItems(names, checked, this);
		builder.setPositiveButton(null, null);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// List taps arrive as indices of 0 or more; buttons such as cancel arrive as negative
		// constants and get the default handling.
		if(which >= 0) {
			chosen = which;
			// Reporting the positive button makes the dialog close with positiveResult true, which
			// onDialogClosed needs before it persists the colour.
			super.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
			dialog.dismiss();
		} else
			super.onClick(dialog, which);
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		if(positiveResult && chosen >= 0)
			persistInt(COLORS[chosen]);
	}
}
