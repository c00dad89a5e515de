/*
 * A debug view that redraws itself about every 250 ms. It prints the scene controller's current
 * state and the bone chain's length, or "-" when there is no chain.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Debug builds only: shows the scene's state and the rope's height over the whip.
 */
public final class OverlayView extends View {
    public final SceneController sceneController;
    public final WhipRenderer renderer;
    public final Paint paint = new Paint();

    public OverlayView(Context context, SceneController sceneController, WhipRenderer renderer) {
        super(context);
        this.sceneController = sceneController;
        this.renderer = renderer;
        paint.setColor(Color.YELLOW);
        paint.setTextSize(32);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        BoneChain chain = sceneController.chain;
        canvas.drawText(sceneController.currentState + " " + (chain == null ? "-" : chain.length), 20, 120, paint);
        // Schedules the next redraw from inside onDraw, so the text keeps refreshing while the
        // view is attached without any outside call to invalidate.
        postInvalidateDelayed(250);
    }
}
