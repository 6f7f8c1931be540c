/*
 * Looks up a package's info including its meta-data. It returns null for a null or empty name, or
 * when the lookup throws for any reason, such as the package not being installed.
 */
package com.dalsaria.msg.push.install;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PackageInfoUtil {
    public static PackageInfo getPackageInfo2(Context context, String packageName) {
        PackageInfo pi = null;
        if (!TextUtils.isEmpty(packageName))
            try {
                pi = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
            } catch (Exception localException) {
            }
        return pi;
    }
}
