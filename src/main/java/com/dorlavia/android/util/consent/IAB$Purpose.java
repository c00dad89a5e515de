/*
 * Enumerates the ten consent purposes, each tied to a fixed 1-based number, so a purpose's consent
 * flag sits at index number - 1 of the consents string.
 */
package com.dorlavia.android.util.consent;

/**
 * The IAB TCF v2 purposes; number is the purpose's 1-based position in IABTCF_PurposeConsents.
 */
public enum IAB$Purpose {
    STORE_AND_ACCESS_INFORMATION_ON_DEVICE(1),
    SELECT_BASIC_ADS(2),
    CREATE_PERSONALISED_ADS_PROFILE(3),
    SELECT_PERSONALISED_ADS(4),
    CREATE_PERSONALISED_CONTENT_PROFILE(5),
    SELECT_PERSONALISED_CONTENT(6),
    MEASURE_AD_PERFORMANCE(7),
    MEASURE_CONTENT_PERFORMANCE(8),
    APPLY_MARKET_RESEARCH(9),
    DEVELOP_AND_IMPROVE_PRODUCTS(10);

    public final int number;

    IAB$Purpose(int number) {
        this.number = number;
    }
}
