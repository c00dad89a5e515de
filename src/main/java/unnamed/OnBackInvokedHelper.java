/*
 * Static wrappers over Android's OnBackInvokedDispatcher API: look up a view's dispatcher, wrap a
 * Runnable as a callback, and register or unregister it. The register and unregister methods take
 * Object and cast it, so any other type throws ClassCastException.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class OnBackInvokedHelper {
    public static OnBackInvokedDispatcher getOnBackInvokedDispatcher(View view) {
        return view.findOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback createOnBackInvokedCallback(Runnable onBackInvoked) {
        // A null Runnable throws NullPointerException before any callback is built.
        Objects.requireNonNull(onBackInvoked);
        return new BackCallback(onBackInvoked, 1);
    }

    /**
     * At the platform's overlay priority, this callback is offered back events ahead of
     * default-priority ones.
     */
    public static void registerCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY, (OnBackInvokedCallback) callback);
    }

    /**
     * Needs the same callback instance that was registered.
     */
    public static void unregisterCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}
