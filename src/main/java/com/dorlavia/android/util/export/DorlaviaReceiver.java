/*
 * Registers its class with ComponentRegistry on construction and ignores every broadcast it
 * receives.
 */
package com.dorlavia.android.util.export;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ComponentRegistry;

public class DorlaviaReceiver extends BroadcastReceiver {

    public DorlaviaReceiver() {
        ComponentRegistry.registerClass(DorlaviaReceiver.class);
    }

    public final void onReceive(Context context, Intent intent) {
    }

}
