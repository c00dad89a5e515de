/*
 * Keeps the time of each removal in the Properties held by UninstallStore, keyed by package name,
 * as milliseconds since the epoch; a package removed again overwrites its earlier time.
 */
package com.dorlavia.android.util.export;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Properties;

import unnamed.ComponentRegistry;
import unnamed.DebugMode;
import unnamed.UninstallStore;

/**
 * Records when a package whose name starts with "com.dorlavia" is removed.
 */
public class PackageReceiver extends BroadcastReceiver {

    public PackageReceiver() {
        ComponentRegistry.register(PackageReceiver.class, "max-u ");
    }

    public final void onReceive(Context context, Intent intent) {
        // Any failure, such as a missing data URI, is printed and swallowed, so onReceive never
        // throws.
        try {
            boolean flag = Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction());
            if(flag) {
                Uri uri = intent.getData();
                // A package-removed intent carries package:<name> as its data, so the
                // scheme-specific part is the bare package name.
                String packageName = uri.getSchemeSpecificPart();
                if(packageName.startsWith("com.dorlavia")) {
                    if(DebugMode.isEnabled()) {
                        context.getPackageName();
                    }
                    Properties properties = UninstallStore.load(context);
                    properties.put(packageName, String.valueOf(System.currentTimeMillis()));
                    UninstallStore.save(context, properties);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

}
