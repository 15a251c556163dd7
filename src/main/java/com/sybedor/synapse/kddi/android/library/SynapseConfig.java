package com.sybedor.synapse.kddi.android.library;

/**
 * Configurable options for Synapse SDK.
 */
public final class SynapseConfig {

    /**
     * Defaults: empty menu name, cache on, empty advertising id, every boolean flag false.
     */
    private static String sMenuName = "";

    private static boolean sCacheEnabled = true;

    private static boolean sIsDebugMode;

    private static boolean sIsDmpDisabled;

    private static boolean sIsEnglishLocale;

    private static boolean sLogEnabled;

    private static String sPlayAdvertisingId = "";

    private static boolean sIsPlayLimitAdTrackingEnabled;

    @Deprecated
    private static boolean sIsDmpTargetingEnabled;

    private SynapseConfig() {
    }

    /**
     * Get current side menu app list name;
     */
    public static String getMenuName() {
        return sMenuName;
    }

    /**
     * Get current user's Google Play Advertising Id.
     */
    public static String getPlayAdvertisingId() {
        return sPlayAdvertisingId;
    }

    /**
     * Whether cache is enabled.
     */

    public static boolean isCacheEnabled() {
        return sCacheEnabled;
    }

    /**
     * Whether current SDK is running in debug mode.
     */
    public static boolean isDebugMode() {
        return sIsDebugMode;
    }

    /**
     * Whether user has enabled DMP targeting.
     */
    public static boolean isDmpTargetingEnabled() {
        // Derived by inverting the flag set through setDmpDisabled. With the default of false,
        // targeting reports as enabled.
        return !sIsDmpDisabled;
    }

    /**
     * Whether to use English string locale.
     */
    public static boolean isEnglishLocale() {
        return sIsEnglishLocale;
    }

    /**
     * Whether log from Synapse library is enabled.
     */
    public static boolean isLogEnabled() {
        return sLogEnabled;
    }

    /**
     * Whether user has opt-out CM ads.
     */
    public static boolean isPlayLimitAdTrackingEnabled() {
        return sIsPlayLimitAdTrackingEnabled;
    }

    /**
     * Set whether to cache fetched data from API.
     */
    public static void setCacheEnabled(boolean cacheEnabled) {
        sCacheEnabled = cacheEnabled;
    }

    /**
     * Set if it is currently running in debug mode.
     */
    public static void setDebugMode(boolean isDebugMode) {
        SynapseConfig.sIsDebugMode = isDebugMode;
    }

    /**
     * Set whether DMP is disabled by user.
     */
    public static void setDmpDisabled(boolean isDisabled) {
        // This is the setting that isDmpTargetingEnabled reads.
        SynapseConfig.sIsDmpDisabled = isDisabled;
    }

    /**
     * Set whether user has enabled DMP targeting.
     */
    @Deprecated
    public static void setDmpTargetingEnabled(boolean isEnabled) {
        SynapseConfig.sIsDmpTargetingEnabled = isEnabled;
    }

    /**
     * Set whether to use English string locale.
     */
    public static void setEnglishLocale(boolean isEnglishLocale) {
        SynapseConfig.sIsEnglishLocale = isEnglishLocale;
    }

    /**
     * Set whether log from Synapse library is enabled.
     */
    public static void setLogEnabled(boolean logEnabled) {
        sLogEnabled = logEnabled;
    }

    /**
     * Set name for current side menu app list
     */
    public static void setMenuName(String menuName) {
        // Stored as given with no null check, so getMenuName can return null after this.
        sMenuName = menuName;
    }

    /**
     * Set Google Play Advertising Id, and whether user has opted-out CM ads.
     */
    public static void setPlayAdvertisingId(String advertisingId, boolean isLimitAdTrackingEnabled) {
        // Both values are always replaced together; the id is stored as given, including null.
        sPlayAdvertisingId = advertisingId;
        sIsPlayLimitAdTrackingEnabled = isLimitAdTrackingEnabled;
    }
}
