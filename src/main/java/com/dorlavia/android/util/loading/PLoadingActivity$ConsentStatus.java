/*
 * Stages of the splash screen's consent request, from asked to shown to done.
 */
package com.dorlavia.android.util.loading;

/**
 * Where the splash's consent request stands.
 */
public enum PLoadingActivity$ConsentStatus {
    REQUESTED,
    SHOWN,
    TERMINATED
}
