// Stand-in for the consent SDK's consent information (ConsentInformation). The status is
// 1 NOT_REQUIRED unless a test sets another (2 REQUIRED, 3 OBTAINED).
package com.google.android.gms.internal.consent_sdk;

public final class zzj {

    /**
     * Starts at 1, whereas the SDK's fresh consent information reports 0, unknown, until an update
     * runs.
     */
    public static int status = 1;

    public static void setConsentStatus(int consentStatus) {
        status = consentStatus;
    }

    public int getConsentStatus() {
        return status;
    }
}
