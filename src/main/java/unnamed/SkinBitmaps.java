/*
 * Loads skin 1 images as class-path resources and wraps each decoded bitmap in an Image, which can
 * later record the texture it was uploaded as.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * The bitmaps of skin 1, read from /skin1/NAME.png on the class path.
 */
public final class SkinBitmaps {

    /**
     * A skin bitmap and the texture it was last uploaded as.
     */
    public static final class Image {
        public final Bitmap bitmap;
        public TextureRef texture;

        public Image(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    public Image load(String name) {
        // Example: load("whip") reads /skin1/whip.png. The stream is closed when decoding ends,
        // and an IOException becomes an IllegalStateException that names the image.
        try (InputStream in = SkinBitmaps.class.getResourceAsStream("/skin1/" + name + ".png")) {
            return new Image(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            throw new IllegalStateException("No skin bitmap " + name, e);
        }
    }
}
