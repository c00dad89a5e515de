/*
 * Shows or hides every view in owner.target.views when run. A visibility of 0 sets View.VISIBLE,
 * and any other value sets View.GONE.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class VisibilityRunnable implements Runnable {

		public final int visibility;
		public final VisibilityHost owner;

		public VisibilityRunnable(VisibilityHost owner, int visibility) {
			this.visibility = visibility;
			this.owner = owner;
		}

		@Override
		public void run() {
			switch (visibility) {
			case 0:
				// The list is read at run time, so views added after construction are affected
				// too.
				ArrayList<View> showView = owner.target.views;
				if (!showView.isEmpty()) {
					for (View v : showView)
						v.setVisibility(View.VISIBLE);
				}
				break;
			default:
				ArrayList<View> hideView = owner.target.views;
				if (!hideView.isEmpty()) {
					for (View v : hideView)
						v.setVisibility(View.GONE);
				}
				break;

			}

		}

	}
