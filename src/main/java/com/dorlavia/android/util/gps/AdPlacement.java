/*
 * Two places where an interstitial may be offered: leaving settings, or leaving the app.
 */
package com.dorlavia.android.util.gps;

/**
 * Where an interstitial ad may be shown.
 */
public enum AdPlacement {
    PREFERENCE_BACK,
    APP_BACK
}
