package unnamed;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Forwards an activity's lifecycle to its ManagedActivity hooks.
 */
public final class ActivityLifecycle {

    public final Object owner;
    /** The owner's default SharedPreferences. */
    public final Object preferences;
    public boolean finished;
    /** Set by restart(): the owner is recreated, so it must not be destroyed for good. */
    public boolean restarting;

    public ActivityLifecycle(ManagedActivity owner) {
        this.owner = owner;
        this.preferences = PreferenceManager.getDefaultSharedPreferences((Context) owner);
    }

    public void create() {
        ((ManagedActivity) owner).buildLayout();
    }

    public void resume() {
        ((ManagedActivity) owner).applySettings();
    }

    public void pause() {
        ((ManagedActivity) owner).pause();
    }

    public void configurationChanged() {
        ((ManagedActivity) owner).buildLayout();
        ((ManagedActivity) owner).applySettings();
    }

    public void restart() {
        restarting = true;
        ((Activity) owner).recreate();
    }
}
