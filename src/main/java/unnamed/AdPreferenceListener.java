/*
 * One click listener class serves three settings entries, chosen by kind: a click opens the
 * consent form, opens the ad inspector, or shows an about dialog with the app name and version,
 * and is always reported as handled.
 */
package unnamed;

import android.app.AlertDialog;
import android.preference.Preference;

import com.dorlavia.whip.free.BuildConfig;
import com.dorlavia.whip.free.Preferences;
import com.dorlavia.whip.free.R;

/**
 * Ad entries of the settings screen: 0 consent form, 1 ad inspector, 2 about.
 */
@SuppressWarnings("deprecation")
public final class AdPreferenceListener implements Preference.OnPreferenceClickListener {

	public final Preferences activity;
	public final int kind;

	public AdPreferenceListener(Preferences activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		switch(kind) {
			case 0:
				AdsConsentManager.getInstance().showConsentForm(activity);
				break;
			case 1:
				AdsProvider.get().openAdInspector(activity);
				break;
			// Any kind other than 0 or 1 lands here, so the about dialog is the catch-all.
			default:
				new AlertDialog.Builder(activity)
						.setTitle(Texts.get("about"))
						.setMessage(activity.getString(R.string.app_name) + "\n" + Texts.get("version") + " " + BuildConfig.VERSION_NAME)
						.setPositiveButton(android.R.string.ok, null)
						.show();
				break;
		}
		return true;
	}
}
