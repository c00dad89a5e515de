/*
 * Exit screen that shrinks the app icon away, after an APP_BACK ad in the free build. The view
 * stays hidden until startExitAnimation shows it. The animation starts either from the ad's
 * callback or from onResumed through pendingAnimation, when no ad is shown or the build is not
 * free.
 */
package com.dorlavia.android.util.loading;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.dorlavia.android.util.gps.AdPlacement;

import unnamed.BaseActivity;
import unnamed.ExitAnimationListener;
import unnamed.LoadingView;

public class PLoadingBackActivity extends BaseActivity {

    public LoadingView view;

    public boolean pendingAnimation;

    private static final int DELAY = 500;

    private static final int DURATION = 500;
    public static final int DELAY_OFFSET = 0;

    public final void onCreate() {
        view = new LoadingView(this);
        view.setVisibility(View.GONE);
        setContentView(view);

        if (getPackageName().endsWith(".free")) {
            setAdsEnabled(false);
            if (adManager != null) {
                // When showAd returns false the animation is left to onResumed.
                if (!adManager.showAd(this, AdPlacement.APP_BACK, this::startExitAnimation)) {
                    pendingAnimation = true;
                }
            }
        } else {
            pendingAnimation = true;
        }
    }

    public final void onResumed() {
        super.onResumed();

        if (pendingAnimation) {
            // Cleared first so a later resume does not replay the animation.
            pendingAnimation = false;
            startExitAnimation();
        }
    }

    public final void startExitAnimation() {
        // Shrinks the icon from 1.3 times its size to nothing about its centre, waiting 500 ms and
        // then taking 500 ms, and holds the empty end state.
        Animation animation = new ScaleAnimation(1.3f, 0, 1.3f, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setStartOffset(DELAY + DELAY_OFFSET);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(DURATION);
        animation.setAnimationListener(new ExitAnimationListener(this));

        view.setVisibility(View.VISIBLE);
        view.icon.startAnimation(animation);
    }

    public final boolean isPersistent() {
        return true;
    }

}
