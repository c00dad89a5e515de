/*
 * Wraps one SoundPool at a time. load releases the previous pool, builds a new one with four
 * streams and maps each resource id to its sample id; play and adjustVolume look samples up
 * through that map and do nothing while there is no pool. Every method is synchronized on the
 * player, so a reload never overlaps a play or a volume change.
 */
package unnamed;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Plays a sound set on a SoundPool: loads each raw resource, then plays it by its resource id.
 */
public final class SoundPlayer {
    public SoundPool soundPool;
    public SoundSet loaded;
    public final SparseIntArray samples = new SparseIntArray();

    public synchronized void load(Context context, SoundSet set) {
        if (soundPool != null) {
            soundPool.release();
        }
        // At most four sounds play at once; SoundPool stops a lower-priority stream to make room
        // for a new one.
        soundPool = new SoundPool.Builder().setMaxStreams(4).build();
        samples.clear();
        // Swing and crack ids share one map, keyed by resource id.
        for (int[] ids : new int[][]{(int[]) set.sounds, (int[]) set.impactSounds}) {
            for (int id : ids) {
                // SoundPool.load returns before decoding finishes, so a play right after a reload
                // may find its sample not ready yet.
                samples.put(id, soundPool.load(context, id, 1));
            }
        }
        loaded = set;
    }

    /**
     * Returns the stream id, or 0 when nothing is loaded yet.
     */
    public synchronized int play(int soundId, float gain) {
        if (soundPool == null) {
            return 0;
        }
        // An id missing from the map gives sample 0. Both channels get the same gain, with
        // priority 1, no loop and normal rate.
        return soundPool.play(samples.get(soundId), gain, gain, 1, 0, 1.0f);
    }

    public synchronized void adjustVolume(int streamId, float gain) {
        if (soundPool != null) {
            soundPool.setVolume(streamId, gain, gain);
        }
    }
}
