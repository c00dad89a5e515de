/*
 * One Random is shared by all pickers; last starts at -1, which matches no sound index.
 */
package unnamed;

import java.util.Random;

/**
 * The index of the sound played last, so the same sound is not played twice in a row.
 */
public final class SoundPicker {
    public static final Random RANDOM = new Random();
    public int last = -1;
}
