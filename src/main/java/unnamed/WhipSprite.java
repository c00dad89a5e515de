/*
 * Holds one SkinBitmaps.Image whose texture field updateTextures fills after each upload.
 */
package unnamed;

/**
 * The whip's image, drawn along the rope.
 */
public class WhipSprite {
    public final SkinBitmaps.Image image;

    public WhipSprite(SkinBitmaps.Image image) {
        this.image = image;
    }
}
