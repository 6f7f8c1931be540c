package com.dalsaria.msg.push.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaDataUtils {
    /**
     * Returns "" if any exception occurs, for example when the app has no meta-data. For other
     * names, a missing key returns null.
     */
    public static String getMetaDataString(Context context, String name) {
        String value = "";
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            value = info.metaData.getString(name);
            // For these two keys, returns the part after the first "xm". For example, "xm123"
            // splits into ["", "123"] and gives "123".
            if (name.equals("XM_AppID") || name.equals("XM_AppKey")) {
                String tempStrs[] = value.split("xm");
                return tempStrs[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
            value = "";
        }
        return value;
    }

}
