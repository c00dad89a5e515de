/*
 * An immutable id handed out by TextureCache.upload, starting at 1.
 */
package unnamed;

/**
 * A texture's id in its TextureCache; 0 is none.
 */
public final class TextureRef {
    public final int id;

    public TextureRef(int id) {
        this.id = id;
    }
}
