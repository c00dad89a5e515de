// Stand-in for the ad network's consent form manager (over the consent SDK). It shows no form: when
// the consent SDK stand-in says consent is REQUIRED (2) the form counts as shown and the callback is
// kept until a test terminates it; otherwise the request ends at once.
package unnamed;

import android.app.Activity;

import com.dorlavia.android.util.loading.ConsentCallback;

public final class AdsConsentManager {

    private static final AdsConsentManager INSTANCE = new AdsConsentManager();

    /** The callback of a form that counts as shown, until it is terminated. */
    public ConsentCallback callback;

    public static AdsConsentManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
    }

    public void prepare(Activity activity) {
    }

    public void requestConsent(Activity activity, ConsentCallback callback, boolean force) {
        if (ConsentSdk.getConsentInformation(activity).getConsentStatus() == 2) {
            this.callback = callback;
            callback.onConsentShown();
        } else {
            this.callback = null;
            callback.onConsentTerminated();
        }
    }

    public void showConsentForm(Activity activity) {
    }
}
