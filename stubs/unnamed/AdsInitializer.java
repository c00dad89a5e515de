// Stand-in for the ad network's SDK initialisation. It does nothing.
package unnamed;

import android.app.Activity;

public final class AdsInitializer {

    public static final AdsInitializer instance = new AdsInitializer();

    public void init(Activity activity) {
    }
}
