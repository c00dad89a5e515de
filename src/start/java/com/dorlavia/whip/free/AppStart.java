/*
 * Runs the app under Robolectric with native graphics as a scripted walk. It starts the launcher
 * and follows each started intent by building that activity. At every stop it lays out the window
 * at 1080x1920, prints the visible view tree and saves a numbered PNG. Because no GL runs here,
 * drawFrames calls the renderer's callbacks directly, and paintFrame redraws the whip and handle
 * on a Canvas from the batch's vertex array.
 */
package com.dorlavia.whip.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.dorlavia.android.util.loading.PLoadingBackActivity;
import com.dorlavia.android.util.video.PHelpVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import unnamed.Bone;
import unnamed.Bounds;
import unnamed.WhipRenderer;

/**
 * The start: runs the app in Robolectric as Android would, from the launcher activity on, and
 * for each screen it reaches prints the activity and its visible views and writes a PNG of it
 * under target/screens/. Run it with: mvn -q test -Pstart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Counter for file names, so screenshots sort in the order reached: 01-Launcher.png, then
     * 02-..., and so on.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // Old screenshots are removed first; listFiles returns null when the folder does not exist
        // yet, which ends the loop at once.
        File[] old = new File("target/screens").listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        System.out.println("== First launch");
        Activity next = runSplash();
        if (next instanceof PHelpVideoActivity) {
            System.out.println("The help video plays to its end.");
            // No video really plays, so its completion listener is called by hand to move on.
            shadowOf(((PHelpVideoActivity) next).videoView).getOnCompletionListener().onCompletion(null);
            next = follow(next);
        }
        MainActivity main = (MainActivity) next;
        // 30 frames of about 16 ms each, roughly half a second of simulation, before the
        // screenshot.
        drawFrames(main, 30);
        show(main);

        System.out.println("== The settings button");
        main.topBar.getChildAt(0).performClick();
        // The settings screen is shown, then finished to return.
        follow(main).finish();

        System.out.println("== Back on the whip screen");
        main.onBackPressed();
        // Back is expected to start PLoadingBackActivity; the cast throws if something else
        // starts.
        PLoadingBackActivity exit = (PLoadingBackActivity) follow(main);
        // No frame is drawn here: the exit animation is stepped as the display would.
        for (int i = 0; i < 12 && !exit.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Asking the animation for its transformation at the current time is what advances it
            // without a display. 12 steps of 100 ms allow up to 1.2 s for it to finish.
            exit.view.icon.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
        }
        System.out.println("The exit screen has finished: " + exit.isFinishing());

        System.out.println("== A later launch");
        runSplash();
    }

    private Activity runSplash() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs create, start, resume and makes the activity visible, as a real launch
        // would.
        Launcher launcher = Robolectric.buildActivity(Launcher.class, intent).setup().get();
        show(launcher);
        // Advances the main looper 2100 ms, so delayed work the splash posts within that time runs
        // and starts the next activity.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        return follow(launcher);
    }

    /** Starts the activity that the given one asked for, as Android would. */
    private Activity follow(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so repeated calls see successive
        // starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new IllegalStateException(from.getClass().getSimpleName() + " started nothing");
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        show(activity);
        return activity;
    }

    /** Drives the whip view's renderer as the GL host would. */
    private void drawFrames(MainActivity main, int frames) {
        WhipRenderer renderer = main.gameView.renderer;
        // Null arguments are passed because the renderer reads neither the gl nor the config
        // parameter.
        renderer.onSurfaceCreated(null, null);
        // The same 1080x1920 size that show() lays out and paintQuad maps to.
        renderer.onSurfaceChanged(null, 1080, 1920);
        for (int i = 0; i < frames; i++) {
            // Both looper time and real time advance per frame, so code timed by either clock sees
            // a frame gap.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            renderer.onDrawFrame(null);
        }
        ShadowLooper.idleMainLooper();
        // The last bone is the tip; its body position shows how far the whip moved.
        Bone[] bones = main.gameView.sceneController.chain.links;
        System.out.println("The whip's tip is at " + bones[bones.length - 1].body.getPosition());
    }

    /** Paints the whip's strip and the handle's quad from the renderer's last frame, as GL would. */
    private static void paintFrame(WhipRenderer renderer, Canvas canvas) {
        // whipEnd is taken as the coordinate index where the whip's data ends and the handle's
        // quad begins. With whipEnd 16, quads start at rows 0, 4 and 8, since 8 + 8 ≤ 16, giving
        // three quads between four rows.
        int whipEnd = renderer.whipMesh.vertexCount;
        for (int row = 0; row + 8 <= whipEnd; row += 4) {
            paintQuad(renderer, canvas, row, Color.rgb(141, 110, 99));
        }
        // The handle's quad follows straight after the whip's data.
        paintQuad(renderer, canvas, whipEnd, Color.rgb(62, 39, 35));
    }

    /** The quad between the two-vertex rows starting at coordinate index row and row + 4. */
    private static void paintQuad(WhipRenderer renderer, Canvas canvas, int row, int color) {
        float[] v = renderer.meshBatch.vertices;
        Bounds world = renderer.sceneController.simulation.bounds;
        Path quad = new Path();
        // Order 0, 2, 6, 4 visits the first row's two vertices, then the second row's in reverse,
        // so the outline does not cross itself.
        int[] corners = {0, 2, 6, 4};
        for (int c = 0; c < 4; c++) {
            // World x maps linearly onto 0..1080 from the left edge; a point midway between left
            // and right lands at 540.
            float x = (v[row + corners[c]] - world.left) / (world.right - world.left) * 1080;
            // y is flipped: world top maps to 0 and bottom to 1920, because canvas y grows
            // downward.
            float y = (world.top - v[row + corners[c] + 1]) / (world.top - world.bottom) * 1920;
            if (c == 0) {
                quad.moveTo(x, y);
            } else {
                quad.lineTo(x, y);
            }
        }
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawPath(quad, paint);
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Two passes with the looper idled before each, so layout work posted by the first pass is
        // measured again.
        for (int pass = 0; pass < 2; pass++) {
            ShadowLooper.idleMainLooper();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        System.out.println("Screen: " + activity.getClass().getName());
        print(root, "  ");
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // The GL surface leaves nothing on a Canvas, so the whip is painted from vertex data, and
        // only once drawFrames has created the batch.
        if (activity instanceof MainActivity && ((MainActivity) activity).gameView.renderer.meshBatch != null) {
            paintFrame(((MainActivity) activity).gameView.renderer, canvas);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  -> " + file);
    }

    private static void print(View view, String indent) {
        // Views that are not VISIBLE are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
