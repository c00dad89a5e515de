/*
 * Closes an activity once its exit animation has played, so the activity stays on screen until the
 * animation ends; the start and repeat callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.animation.Animation;

/**
 * Finishes the activity when the exit animation ends.
 */
public final class ExitAnimationListener implements Animation.AnimationListener {

    public final Activity activity;

    public ExitAnimationListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
