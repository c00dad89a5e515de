/*
 * Holds two arrays of raw resource ids; SoundPlayer loads both into one pool keyed by id.
 */
package unnamed;

/**
 * A set of sounds as raw resource ids: the swing sounds and the crack (impact) sounds.
 */
public class SoundSet {
    public final int[] sounds;
    public final int[] impactSounds;

    public SoundSet(int[] sounds, int[] impactSounds) {
        this.sounds = sounds;
        this.impactSounds = impactSounds;
    }
}
