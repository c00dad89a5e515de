// Stand-in for the analytics service. It records nothing beyond a log line.
package unnamed;

import android.util.Log;

public final class Analytics {

    public static final Analytics instance = new Analytics();

    public void logEvent(String category, String action) {
        Log.i("Analytics", category + " " + action);
    }
}
