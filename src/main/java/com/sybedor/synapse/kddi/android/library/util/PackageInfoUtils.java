/*
 * Small package helpers: a fixed version code and a check for whether another app is installed.
 */
package com.sybedor.synapse.kddi.android.library.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageInfoUtils {
    private PackageInfoUtils() {
    }

    /**
     * Returns a constant compiled into this class, not a value read from PackageManager.
     */
    public static int getVersionCode() {
        return 17;
    }

    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || StringUtils.isNullOrEmpty(packageName)) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return false;
        }
        try {
            // Flags 0 asks for no extra data; only whether the lookup throws NameNotFoundException
            // matters.
            pm.getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
