/*
 * Detects PPTV devices by a case-insensitive search for "pptv" in the manufacturer, model and
 * build ID, logging the result either way.
 */
package com.dalsaria.zenith.util;

import android.os.Build;

import com.dalsaria.xlog.Logger;

public class DeviceUtil {
    private static final String TAG = DeviceUtil.class.getSimpleName();

    public static boolean isPPTVModelDevice() {
        boolean isPPTV = false;
        try {
            // An exception here, for example from a null build field, falls through to the false
            // branch, so an error counts as a non-PPTV device.
            isPPTV = Build.MANUFACTURER.toLowerCase().contains("pptv")
                    || Build.MODEL.toLowerCase().contains("pptv")
                    || Build.ID.toLowerCase().contains("pptv");
            if (isPPTV) {
                Logger.debug(TAG, "此设备为PPTV设备");
                return true;
            }
        } catch (Exception e) {
        }
        Logger.debug(TAG, "此设备非PPTV设备");
        return false;
    }
}
