/*
 * Loads key-value style settings from a class-path resource into one Properties object that
 * callers read directly or test with has.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Style values read from a properties file on the class path.
 */
public final class Style {
    public final Properties values = new Properties();

    public void load(String path) {
        // A missing resource makes getResourceAsStream return null, and load then throws
        // NullPointerException. Both that and read errors become IllegalStateException naming the
        // path. Later loads add to the keys already held.
        try (InputStream in = Style.class.getResourceAsStream(path)) {
            values.load(in);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("No style " + path, e);
        }
    }

    public boolean has(String key) {
        return values.containsKey(key);
    }
}
