/*
 * Reports on ad consent for an Activity through one shared instance. isSupported is true only when
 * the consent SDK's status is REQUIRED or OBTAINED. hasPurposeConsent reads one purpose's flag
 * from the IAB TCF purpose-consent string in the default shared preferences, and describeStatus
 * names a status for the log lines.
 */
package com.dorlavia.android.util.consent;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.internal.consent_sdk.zzj;

import unnamed.ConsentSdk;
import unnamed.ConsentSupport;

public final class ConsentChecker implements ConsentSupport {

    public static final ConsentChecker INSTANCE = new ConsentChecker();

    public boolean isSupported(Activity activity) {
        zzj consentInfo = ConsentSdk.getConsentInformation(activity);
        // 2 = REQUIRED, 3 = OBTAINED
        if (consentInfo.getConsentStatus() == 2  ||
                consentInfo.getConsentStatus() == 3) {
            Log.i(ConsentSupport.TAG, "isSupported is true - " +
                    describeStatus(consentInfo.getConsentStatus()));
            return true;
        } else {
            Log.i(ConsentSupport.TAG, "isSupported is false - " +
                    describeStatus(consentInfo.getConsentStatus()));
            return false;
        }
    }

    public boolean hasPurposeConsent(Activity activity, IAB$Purpose purpose) {
        String purposeConsents = PreferenceManager.getDefaultSharedPreferences(activity).getString("IABTCF_PurposeConsents", "");
        Log.i(ConsentSupport.TAG, "purposeConsents=" + purposeConsents);
        // Purpose numbers are 1-based positions in the string, and only the character '1' counts
        // as consent. Example: in "1011", purpose 3 reads index 2 and gets true, while purpose 5
        // lies past the end and gets false, as does every purpose when the key is missing and the
        // empty default comes back.
        return !purposeConsents.isEmpty() &&
                purposeConsents.length() >= purpose.number &&
                purposeConsents.charAt(purpose.number - 1) == '1';
    }

    public static String describeStatus(int status) {
        switch (status) {
            case 1:
                return "NOT_REQUIRED";
            case 2:
                return "REQUIRED";
            case 3:
                return "OBTAINED";
            default:
                return "UNKNOWN";
        }
    }

}
