/*
 * Wires what every screen shares: an ActivityLifecycle drives the overridable hooks, while the ad
 * manager is created from isAdsEnabled() and is resumed, paused, told of configuration changes and
 * destroyed along with the screen. Subclasses override the hooks and call super so the ad manager
 * keeps step.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's screens. onCreate(Bundle) sets up preferences, the ad manager and the
 * lifecycle, then calls the onCreate() hook and buildLayout(). Each resume calls applySettings()
 * then onResumed(); each pause calls pause().
 */
public abstract class BaseActivity extends Activity implements ManagedActivity {

    public SharedPreferences preferences;
    public AdManager adManager;
    public ActivityLifecycle lifecycle;
    /**
     * Only the value seen by isAdsEnabled() during onCreate(Bundle) reaches createAdManager;
     * setting it later does not rebuild the manager.
     */
    public boolean adsEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle = new ActivityLifecycle(this);
        preferences = lifecycle.preferences;
        // Made before the onCreate() hook, which may already use it.
        adManager = AdsProvider.get().createAdManager(isAdsEnabled(), this);
        onCreate();
        lifecycle.create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.resume();
        onResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycle.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy(), and with it the ad manager's cleanup, is skipped when the lifecycle marks the
        // activity finished or being recreated through restart().
        if (!lifecycle.finished && !lifecycle.restarting)
            destroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        lifecycle.configurationChanged();
        // destroy() sets the manager to null, hence the checks here and in the hooks below.
        if (adManager != null)
            adManager.onConfigurationChanged(newConfig);
    }

    /** Hook run once from onCreate(Bundle), before buildLayout(). */
    public void onCreate() {
    }

    /** Hook run at the end of each resume, after applySettings(). */
    public void onResumed() {
    }

    @Override
    public void buildLayout() {
    }

    @Override
    public void applySettings() {
        if (adManager != null)
            adManager.resume();
    }

    @Override
    public void pause() {
        if (adManager != null)
            adManager.pause();
    }

    @Override
    public void destroy() {
        if (adManager != null) {
            adManager.destroy();
            adManager = null;
        }
    }

    @Override
    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    public void setAdsEnabled(boolean enabled) {
        adsEnabled = enabled;
    }

    /**
     * Shows (or hides with GONE) the views set as content.
     */
    public void setLayoutVisible(boolean visible) {
        // Collects the direct children of the content root; 0 is View.VISIBLE, so true shows them
        // and false sets GONE, applied on the UI thread.
        final ViewSet set = new ViewSet();
        final ViewGroup content = findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++)
            set.views.add(content.getChildAt(i));
        runOnUiThread(new VisibilityRunnable(new VisibilityHost(set), visible ? 0 : View.GONE));
    }
}
