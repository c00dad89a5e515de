/*
 * A WhipSprite subtype for the handle image, with no behaviour of its own.
 */
package unnamed;

/**
 * The handle's image, drawn as a quad over the handle bounds.
 */
public final class HandleSprite extends WhipSprite {

    public HandleSprite(SkinBitmaps.Image image) {
        super(image);
    }
}
