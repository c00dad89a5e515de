/*
 * A CheckBoxPreference from the deprecated android.preference API that adds nothing beyond a
 * constructor taking only a Context.
 */
package unnamed;

import android.content.Context;
import android.preference.CheckBoxPreference;

@SuppressWarnings("deprecation")
public final class StyledCheckBoxPreference extends CheckBoxPreference {

	public StyledCheckBoxPreference(Context context) {
		super(context);
	}
}
