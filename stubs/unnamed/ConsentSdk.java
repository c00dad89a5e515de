// Stand-in for the consent SDK's entry point (UserMessagingPlatform.getConsentInformation).
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zzj;

public final class ConsentSdk {

    private static final zzj INFORMATION = new zzj();

    /**
     * Ignores the context, which the SDK needs to read the app's stored consent state.
     */
    public static zzj getConsentInformation(Context context) {
        return INFORMATION;
    }
}
