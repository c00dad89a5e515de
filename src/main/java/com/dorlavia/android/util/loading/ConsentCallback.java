/*
 * Consent form callbacks that record the form's state in PLoadingActivity and resume the splash
 * flow.
 */
package com.dorlavia.android.util.loading;

public final class ConsentCallback {
    public final PLoadingActivity activity;

    public ConsentCallback(PLoadingActivity activity) {
        this.activity = activity;
    }

    public final boolean onConsentShown() {
        activity.consentStatus = PLoadingActivity$ConsentStatus.SHOWN;
        // Returns false once the splash has already finished.
        return !activity.finished;
    }

    public final void onConsentTerminated() {
        activity.consentStatus = PLoadingActivity$ConsentStatus.TERMINATED;
        // A timer call deferred while the form was showing can now launch, since the status is
        // TERMINATED.
        if (activity.pendingFinish) {
            activity.launchMainActivity(false);
        } else if (!activity.finished) {
            activity.setAdsEnabled(true);
            if (activity.adManager != null) {
                activity.adManager.start();
            }
        }
    }
}
