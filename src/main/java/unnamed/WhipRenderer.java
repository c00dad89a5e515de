/*
 * GLSurfaceView calls onSurfaceCreated, then onSurfaceChanged, then onDrawFrame repeatedly, all on
 * the GL thread. The first builds the shader, texture cache and batch, the second sets the
 * viewport and projection, and the third draws. State shared with other threads lives in
 * SceneController and is touched only while holding its lock. Textures are uploaded lazily by
 * updateTextures whenever the scene or its first filter changes. The whip strip and handle quad
 * are queued as BatchEntry ranges in one MeshBatch and drawn by a single flush. WhipView must set
 * sceneController and view before the surface exists.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import com.dorlavia.android.util.opengl.MeshBatch;
import com.dorlavia.android.util.opengl.SplineMesh;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the scene on the GL thread: each frame updates the scene controller, then draws the whip
 * as a SplineMesh bent along the bones and the handle as a quad, both through one MeshBatch.
 */
public final class WhipRenderer implements GLSurfaceView.Renderer {
    public final Context context;
    public SceneController sceneController;
    public WhipView view;
    public ShaderProgram shader;
    public TextureCache textures;
    public MeshBatch meshBatch;
    public final float[] matrix = new float[16];
    public final SplineMesh whipMesh = new SplineMesh(24);
    public final PlayerStateRenderer handleLayer = new PlayerStateRenderer();
    public final SceneNode whipNode = new SceneNode();
    public final SceneNode handleNode = new SceneNode();
    public SplineSampler whipSpline;
    public Object shownFilter;
    public Scene shownScene;

    public WhipRenderer(Context context) {
        this.context = context;
        // The strip maps the whole texture, u and v both running from 0 to 1.
        whipMesh.textureRect = new Bounds(0, 1, 0, 1);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        shader = new ShaderProgram();
        textures = new TextureCache();
        meshBatch = new MeshBatch(shader);
        // Forgetting the shown scene forces the next frame to upload again, because a newly
        // created surface context holds none of the earlier textures.
        shownScene = null;
        // A fully transparent clear, so the layers behind the translucent surface show through.
        GLES20.glClearColor(0, 0, 0, 0);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // For 1080x1920, aspect is 0.5625, so the pose is built from -0.5625, 0.5625, 1 and -1.
        float aspect = (float) width / height;
        // The lock keeps pose, steps, sampleCount and the updatePose result changing together for
        // other holders of the same lock.
        synchronized (sceneController.lock) {
            sceneController.pose = new Bounds(-aspect, aspect, 1, -1);
            sceneController.steps = width;
            sceneController.sampleCount = 1;
            sceneController.updatePose();
        }
        // The projection uses the simulation's bounds as updatePose left them, not the pose
        // itself.
        Bounds b = sceneController.simulation.bounds;
        // An orthographic projection from those world bounds to clip space, with near -1 and far 1
        // for flat 2D drawing.
        Matrix.orthoM(matrix, 0, b.left, b.right, b.bottom, b.top, -1, 1);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        Scene scene;
        // Simulation update and scene rendering happen under the lock; all GL work comes after it
        // is released.
        synchronized (sceneController.lock) {
            sceneController.update();
            scene = sceneController.scene;
            if (scene != null) {
                sceneController.render(scene);
            }
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // With no scene the frame stays cleared and onFrameDrawn is not called, so the loading
        // icon stays up.
        if (scene == null) {
            return;
        }
        GameSession.activeScene = scene;
        handleLayer.sceneController = sceneController;
        // Textures and node renderers must exist before anything is queued, so this runs before
        // the batch is filled.
        updateTextures(scene);

        // Recorded alongside glUseProgram so ShaderProgram.currentProgram always matches the bound
        // program.
        ShaderProgram.currentProgram = shader.programId;
        GLES20.glUseProgram(shader.programId);
        GLES20.glUniformMatrix4fv(shader.matrixHandle, 1, false, matrix, 0);

        MeshBatch batch = meshBatch;
        BoneChain chain = sceneController.chain;
        // A whip needs at least two links with the second one set; otherwise only the handle is
        // drawn.
        if (chain != null && chain.links.length > 1 && chain.links[1] != null) {
            if (whipSpline == null) {
                whipSpline = new SplineSampler(sceneController);
            }
            whipSpline.spline.setPoints(chain.links);
            whipMesh.splineData = whipSpline;
            // Each entry records the batch's index count before its mesh appends, which marks
            // where that node's indices start in the shared buffer.
            batch.pending.add(new BatchEntry(whipNode, batch.indexCount));
            whipMesh.append(batch);
        }
        // The handle is queued only when the scene content's first slot is set, and always after
        // the whip.
        if (scene.content.first != null) {
            batch.pending.add(new BatchEntry(handleNode, batch.indexCount));
            handleLayer.render(batch);
        }
        batch.flush();
        if (view != null) {
            // Called after every drawn frame; WhipView acts only on the first.
            view.onFrameDrawn();
        }
    }

    /**
     * Uploads the skin bitmaps, drawn through the scene's filters, whenever the scene or its
     * filters change.
     */
    public void updateTextures(Scene scene) {
        ArrayList<HueFilterEffect> filters = scene.filters;
        // Locks the filter list itself, so code that changes the list under the same lock cannot
        // alter it during iteration.
        synchronized (filters) {
            Object filter = filters.isEmpty() ? null : filters.get(0);
            // Identity comparisons: the same Scene object with the same first filter object means
            // the textures are current. A change to later filters alone does not trigger an
            // upload.
            if (scene == shownScene && filter == shownFilter) {
                return;
            }
            shownScene = scene;
            shownFilter = filter;
            // Each sprite's bitmap passes through every filter in list order, each output feeding
            // the next; with no filters the raw bitmap is uploaded.
            for (WhipSprite sprite : new WhipSprite[]{scene.whip, scene.handle}) {
                Bitmap bitmap = sprite.image.bitmap;
                for (HueFilterEffect effect : filters) {
                    bitmap = effect.apply(bitmap);
                }
                sprite.image.texture = textures.upload(bitmap);
            }
        }
        // Reached only after an upload, so the nodes get fresh renderers for this scene's sprites.
        whipNode.renderer = new NodeRenderer(shader, textures, scene.whip);
        handleNode.renderer = new NodeRenderer(shader, textures, scene.handle);
    }
}
