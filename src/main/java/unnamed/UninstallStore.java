/*
 * Reads and writes one Properties file named uninstall in the app's files directory. The tests
 * show each entry maps a removed package name to its removal time in milliseconds, and the export
 * provider serves the same file.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The removal times of the company's packages, kept as Properties in files/uninstall, the file
 * that the export ContentProvider serves.
 */
public final class UninstallStore {

    public static Properties load(Context context) throws IOException {
        final Properties properties = new Properties();
        final File file = new File(context.getFilesDir(), "uninstall");
        // A missing file gives empty Properties rather than an error, so the first save starts
        // from nothing.
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            }
        }
        return properties;
    }

    public static void save(Context context, Properties properties) throws IOException {
        // Rewrites the whole file, so callers must load, add their key, then save, or earlier
        // entries are lost.
        try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), "uninstall"))) {
            // Even with a null comment, store writes a timestamp line, so the file's bytes change
            // on every save.
            properties.store(out, null);
        }
    }
}
