// Stand-in for the ad network's entry point. It makes ad managers that show nothing and reports
// consent through the app's ConsentChecker.
package unnamed;

import android.app.Activity;

import com.dorlavia.android.util.consent.ConsentChecker;

public final class AdsProvider {

    private static final AdsProvider INSTANCE = new AdsProvider();

    public static AdsProvider get() {
        return INSTANCE;
    }

    public boolean isConsentRequired(Activity activity) {
        return ConsentChecker.INSTANCE.isSupported(activity);
    }

    public boolean isAdInspectorAvailable() {
        return false;
    }

    public void openAdInspector(Activity activity) {
    }

    public AdManager createAdManager(boolean adsEnabled, Activity activity) {
        return new AdManager();
    }
}
