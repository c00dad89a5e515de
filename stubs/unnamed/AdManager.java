// Stand-in for the ad network's ad manager (banner and interstitials). It shows no ad and adds no
// preference: showAd answers false, so callers take their no-ad path.
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.preference.PreferenceScreen;
import android.view.View;

import com.dorlavia.android.util.gps.AdPlacement;

public class AdManager {

    /** No ad is shown; the caller runs its own path instead of onClosed. */
    public boolean showAd(Activity activity, AdPlacement placement, Runnable onClosed) {
        return false;
    }

    public void addPreferences(PreferenceScreen screen) {
    }

    public void attachBanner(View view) {
    }

    public void start() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
