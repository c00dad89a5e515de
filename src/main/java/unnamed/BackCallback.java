/*
 * Adapts a Runnable to the platform's back-invoked callback; kind is stored alongside but
 * onBackInvoked does not use it.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

/**
 * Runs its runnable on back.
 */
public final class BackCallback implements OnBackInvokedCallback {

    public final Runnable runnable;
    public final int kind;

    public BackCallback(Runnable runnable, int kind) {
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public void onBackInvoked() {
        runnable.run();
    }
}
