/*
 * Fixed-capacity array of links; slots stay null until filled, so the tip may be null.
 */
package unnamed;

/**
 * The rope's links, head first, and the height they rise to.
 */
public final class BoneChain {
    public final Bone[] links;
    public float length;

    public BoneChain(int maxLinks) {
        links = new Bone[maxLinks];
    }
}
