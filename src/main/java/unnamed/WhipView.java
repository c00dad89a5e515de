/*
 * A GLES 2.0 surface with an alpha channel that hosts WhipRenderer. The constructor wires the
 * renderer back to this view and to the controller, then attaches it. The renderer reports each
 * frame through onFrameDrawn, and resuming puts the controller in State.NORMAL.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.view.View;

import com.dorlavia.whip.engine.State;

/**
 * The GL view the whip is drawn in, over the camera preview and the background. Resuming it puts
 * the scene back in its NORMAL state; its first frame hides the loading icon.
 */
public final class WhipView extends GLSurfaceView {
    public final SceneController sceneController;
    public final WhipRenderer renderer;
    public OverlayView overlayView;
    public LoadingView loadingView;
    public boolean drawn;

    public WhipView(Context context, SceneController sceneController, WhipRenderer renderer) {
        super(context);
        this.sceneController = sceneController;
        this.renderer = renderer;
        // Wired before setRenderer starts the GL thread, so onSurfaceChanged never sees a null
        // controller.
        renderer.sceneController = sceneController;
        renderer.view = this;
        setEGLContextClientVersion(2);
        // 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and no stencil. Alpha
        // together with the TRANSLUCENT format lets the layers below show through.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // Media-overlay order puts this surface above another SurfaceView, such as the camera
        // preview, while staying behind the window.
        setZOrderMediaOverlay(true);
        setRenderer(renderer);
    }

    public void setLoadingViewToGones(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    /**
     * Runs on the GL thread, so the view change is posted to the UI thread. drawn makes this
     * happen once only.
     */
    public void onFrameDrawn() {
        if (!drawn) {
            drawn = true;
            post(() -> {
                // A null loadingView just skips the hiding.
                if (loadingView != null) {
                    loadingView.icon.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The state change comes after super.onResume has restarted the GL thread.
        sceneController.setState(State.NORMAL);
    }
}
