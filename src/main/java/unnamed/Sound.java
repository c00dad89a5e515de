/*
 * Fixes a sound set's shape at two swing ids and three crack ids, packed into the parent's two
 * arrays.
 */
package unnamed;

/**
 * One of the app's sound sets: two swing sounds and three crack sounds.
 */
public final class Sound extends SoundSet {

    public Sound(int swing0, int swing1, int crack0, int crack1, int crack2) {
        super(new int[]{swing0, swing1}, new int[]{crack0, crack1, crack2});
    }
}
