/*
 * Runs a deferred action chosen by kind: kind 1 turns the camera flash off through the CameraUtil
 * singleton, and any other kind does nothing.
 */
package unnamed;

import android.app.Application;

/**
 * A task posted on the application's handler. Kind 1 switches the torch off after a crack.
 */
public final class DelayedRunnable implements Runnable {

    public final Application app;
    public final int kind;

    public DelayedRunnable(Application app, int kind) {
        this.app = app;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1)
            CameraUtil.getInstance(app).setFlash(false);
    }
}
