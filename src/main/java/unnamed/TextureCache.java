/*
 * Creates one GL texture per bitmap and records its GL name under a small sequential id. It must
 * be called on the GL thread with a current context, which WhipRenderer provides by calling it
 * from onDrawFrame.
 */
package unnamed;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.SparseIntArray;

/**
 * Uploads bitmaps as GL textures and maps each TextureRef id to its GL name.
 */
public final class TextureCache {
    public final SparseIntArray handles = new SparseIntArray();

    public TextureRef upload(Bitmap bitmap) {
        int[] names = new int[1];
        GLES20.glGenTextures(1, names, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, names[0]);
        // Linear filtering for both minification and magnification with no mipmaps, so only level
        // 0 is uploaded.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        // Ids come from the map size plus one: the first upload gets 1 and the second gets 2,
        // which leaves 0 free to mean none.
        TextureRef ref = new TextureRef(handles.size() + 1);
        handles.put(ref.id, names[0]);
        return ref;
    }
}
