/*
 * Handles clicks on the settings screen's action rows, with the action chosen by kind when the
 * listener is built. Every click runs one action and returns true, which marks the click as
 * handled. Any kind above 3 plays the help video.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.dorlavia.whip.Application;
import com.dorlavia.whip.free.Preferences;

/**
 * Actions of the settings screen: 0 reset, 1 share, 2 follow us, 3 paid version, 4 help.
 */
@SuppressWarnings("deprecation")
public final class PreferenceActionListener implements Preference.OnPreferenceClickListener {

	public final Preferences activity;
	public final int kind;

	public PreferenceActionListener(Preferences activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		switch(kind) {
			case 0: {
				// Every setting goes back to its default, except whether the help shows on startup.
				final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
				final SharedPreferences.Editor editor = sp.edit();
				// Removals queue in the editor and take effect only at apply, so the key set being
				// iterated does not change while the loop runs.
				for(String key : sp.getAll().keySet())
					if(!"show.help.on.startup".equals(key))
						editor.remove(key);
				// apply updates the in-memory values at once and writes to disk in the background,
				// so the restart below already sees the cleared settings.
				editor.apply();
				// The screen is built again from the cleared settings.
				activity.lifecycle.restart();
				break;
			}
			case 1: {
				final Intent intent = new Intent(Intent.ACTION_SEND);
				// A plain-text type lets every app that accepts text appear in the chooser.
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, Texts.get("share.text"));
				activity.startActivity(Intent.createChooser(intent, Texts.get("share")));
				break;
			}
			case 2:
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Texts.get("follow.us.url"))));
				break;
			case 3: {
				// The paid app is the same package without ".free".
				final String paidPackage = activity.getPackageName().replace(".free", "");
				activity.startActivity(new Intent(Intent.ACTION_VIEW, StoreLinks.getAppUri(activity, paidPackage)));
				break;
			}
			default:
				// The video returns to the settings.
				Application.startHelpVideo(activity, Preferences.class);
				break;
		}
		return true;
	}
}
