/*
 * Immutable holder of the context and of the listener to notify after the user rates; it has no
 * behaviour of its own.
 */
package unnamed;

import android.content.Context;

/**
 * The rating prompt's state that ClickAction reads: where it runs and whom to tell once rated.
 */
public final class RatingPrompt {

	public interface Listener {
		void onRated();
	}

	public final Context context;
	public final Listener listener;

	public RatingPrompt(Context context, Listener listener) {
		this.context = context;
		this.listener = listener;
	}
}
