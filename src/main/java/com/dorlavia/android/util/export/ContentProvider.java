/*
 * Serves one file to callers: openFile opens the file named "uninstall" in the app's private files
 * directory read-only when the URI ends in "uninstall". Every other operation is a stub that
 * returns 0 or null, and onCreate reports success with nothing to set up.
 */
package com.dorlavia.android.util.export;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

import unnamed.ComponentRegistry;
import unnamed.DebugMode;

public class ContentProvider extends android.content.ContentProvider {

    static {
        ComponentRegistry.register(ContentProvider.class, "max-u ");
    }

    public ContentProvider() {
    }

    public final boolean onCreate() {
        return true;
    }

    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public final String getType(Uri uri) {
        return null;
    }

    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return null;
    }

    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    public final ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ParcelFileDescriptor parcelfiledescriptor = null;
        // Any other URI yields a null descriptor rather than an exception; only the suffix is
        // checked, so the rest of the URI can be anything.
        if(uri.toString().endsWith("uninstall")) {
            if(DebugMode.isEnabled()) {
                getContext().getPackageName();
            }
            File file = new File(getContext().getFilesDir(), "uninstall");
            // Until the file exists the caller gets FileNotFoundException.
            if(!file.exists()) {
                throw new FileNotFoundException();
            }
            parcelfiledescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        return parcelfiledescriptor;
    }
    
}
