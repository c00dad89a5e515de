/*
 * Maps lifecycle events to the owner's hooks: create builds the layout, resume applies settings,
 * pause pauses, and a configuration change builds and applies again. It also loads the owner's
 * default preferences, so the owner must be a Context as well as an Activity for restart().
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Forwards an activity's lifecycle to its ManagedActivity hooks.
 */
public final class ActivityLifecycle {

    public final ManagedActivity owner;
    /** The owner's default SharedPreferences. */
    public final SharedPreferences preferences;
    public boolean finished;
    /** Set by restart(): the owner is recreated, so it must not be destroyed for good. */
    public boolean restarting;

    public ActivityLifecycle(ManagedActivity owner) {
        this.owner = owner;
        this.preferences = PreferenceManager.getDefaultSharedPreferences((Context) owner);
    }

    public void create() {
        owner.buildLayout();
    }

    public void resume() {
        owner.applySettings();
    }

    public void pause() {
        owner.pause();
    }

    public void configurationChanged() {
        owner.buildLayout();
        owner.applySettings();
    }

    public void restart() {
        // Set before recreate() so the owner's destroy check can tell this teardown from a final
        // one.
        restarting = true;
        ((Activity) owner).recreate();
    }
}
