/*
 * A Runnable carrying an activity and an action kind; run() acts only for kind 21, and every other
 * kind does nothing.
 */
package unnamed;

import android.app.Activity;

/**
 * An action run later, for instance when an ad closes. Kind 21 finishes the activity (the back
 * that the ad held).
 */
public final class DeferredAction implements Runnable {

    public final Activity activity;
    public final int kind;

    public DeferredAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 21)
            activity.finish();
    }
}
