/*
 * Keeps one shared Style in a replaceable static field. getColor parses the value stored under a
 * key, such as "#FF0000", into a packed colour int.
 */
package unnamed;

import android.graphics.Color;

/**
 * The current style, loaded by the whip screen.
 */
public final class Styles {
    public static Style current = new Style();

    public static Style getStyle() {
        return current;
    }

    public static int getColor(String key) {
        return Color.parseColor(current.values.getProperty(key));
    }
}
