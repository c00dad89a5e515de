/*
 * Splash screen that opens MainActivity after a two-second timer while coordinating with the ads
 * consent form. onCreate shows the loading view, posts launchMainActivity(true) and requests
 * consent with a ConsentCallback that writes consentStatus back here. launchMainActivity defers by
 * setting pendingFinish while the form blocks it, and the callback calls it again once consent
 * ends. finished, set on launch and by pause, makes every later call return early.
 */
package com.dorlavia.android.util.loading;

import android.content.Intent;
import android.os.Handler;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.dorlavia.whip.Application;
import com.dorlavia.whip.free.MainActivity;

import unnamed.AdsConsentManager;
import unnamed.BaseActivity;
import unnamed.LoadingView;

public abstract class PLoadingActivity extends BaseActivity {

    public LoadingView loadingView;

    public final Handler handler = new Handler();
    public long splashDelay = 0;
    private static final long DELAY = 2000;

    public boolean finished = false;

    public boolean pendingFinish;

    public final void onCreate() {
        // Only package names ending in ".free" init and prepare the consent manager, yet
        // requestConsent below runs for every build.
        if (getPackageName().endsWith(".free")) {
            AdsConsentManager.getInstance().init(this);
            AdsConsentManager.getInstance().prepare(this);
        }

        loadingView = new LoadingView(this);
        setContentView(loadingView);

        splashDelay = DELAY;
        finished = false;
        handler.postDelayed(() -> launchMainActivity(true), splashDelay);

        consentStatus = PLoadingActivity$ConsentStatus.REQUESTED;
        AdsConsentManager.getInstance().requestConsent(this, new ConsentCallback(this), false);
    }

    public final void onResumed() {
        super.onResumed();
        if (!finished) {
            // Grows the icon from nothing to 1.3 times its size about its centre over a quarter of
            // DELAY, 500 ms, and keeps the final scale.
            ScaleAnimation animation = new ScaleAnimation(0, 1.3f, 0, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setFillAfter(true);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(DELAY / 4);
            loadingView.icon.startAnimation(animation);
        }
    }

    public final void pause() {
        super.pause();
        // Any pause ends the splash unless suppressFinish is set. finished also stops the timer
        // or a later consent callback from opening the main screen or starting ads.
        finished = true;
        if (!isFinishing() && !suppressFinish) {
            finish();
        }
    }

    /**
     * Back does nothing, so the splash cannot be dismissed with it.
     */
    public final void onBackPressed() {
    }

    public final void launchMainActivity(boolean mustBeShown) {
        if (finished) {
            return;
        }
        // Wait for the consent form while it is shown, or while it is still pending on a non-timer call
        if ((!mustBeShown || consentStatus == PLoadingActivity$ConsentStatus.SHOWN)
                && consentStatus != PLoadingActivity$ConsentStatus.TERMINATED) {
            pendingFinish = true;
        } else {
            // Set first so a second timer or callback call returns early.
            finished = true;
            // The help video plays only on the first launch: a missing key counts as true, and
            // false is then stored so later starts open MainActivity directly.
            final boolean show = preferences.contains("show.help.on.startup") ? preferences.getBoolean("show.help.on.startup", true) : true;
            if (show) {
                preferences.edit().putBoolean("show.help.on.startup", false).apply();
                Application.startHelpVideo(this, MainActivity.class);
            } else {
                Intent myIntent = new Intent(this, MainActivity.class);
                startActivity(myIntent);
            }
            finish();
        }
    }

    public boolean suppressFinish = false;

    public final boolean isPersistent() {
        return true;
    }

    public PLoadingActivity$ConsentStatus consentStatus;
}
