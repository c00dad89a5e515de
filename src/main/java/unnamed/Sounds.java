/*
 * Two built-in sound sets, one per resource group, each with two swing clips and three crack
 * clips; alternate refers to the second set.
 */
package unnamed;

import com.dorlavia.whip.free.R;

/**
 * The sound sets: "sound1" takes all[0], any other choice the alternate one.
 */
public final class Sounds {
    public static final Sound[] all = {
            new Sound(R.raw.swing1_0, R.raw.swing1_1, R.raw.crack1_0, R.raw.crack1_1, R.raw.crack1_2),
            new Sound(R.raw.swing2_0, R.raw.swing2_1, R.raw.crack2_0, R.raw.crack2_1, R.raw.crack2_2),
    };
    public static final Sound alternate = all[1];
}
