/*
 * A settings entry that acts only through its click listener; turning persistence off keeps it
 * from writing any value.
 */
package unnamed;

import android.content.Context;
import android.preference.Preference;

/**
 * A clickable entry that stores nothing; its click listener does the work.
 */
@SuppressWarnings("deprecation")
public final class ActionPreference extends Preference {

	public ActionPreference(Context context) {
		super(context);
		setPersistent(false);
	}
}
