/*
 * A click listener fixed at construction to one top-bar action. It starts either a store intent or
 * the in-app Preferences activity from the given activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorlavia.whip.free.Preferences;

/**
 * Buttons of the whip screen's top bar: kind 0 opens the store page of the maker's apps, kind 1
 * opens the settings.
 */
public final class TopBarClickListener implements View.OnClickListener {

	public final Activity activity;
	public final int kind;

	public TopBarClickListener(Activity activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public final void onClick(View view) {
		switch(kind) {
			case 0:
				activity.startActivity(new Intent(Intent.ACTION_VIEW, StoreLinks.getPublisherUri(activity)));
				break;
			// Every kind other than 0 lands here, not only 1, and opens Preferences inside the
			// app.
			default:
				activity.startActivity(new Intent(activity, Preferences.class));
				break;
		}
	}
}
