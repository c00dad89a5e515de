/*
 * Lets a shared lifecycle helper drive an activity's layout, settings, pausing and teardown.
 */
package unnamed;

/**
 * The hooks an ActivityLifecycle calls on its owner.
 */
public interface ManagedActivity {

    boolean isAdsEnabled();

    void buildLayout();

    void pause();

    void destroy();

    void applySettings();
}
