package com.dalsaria.msg.push.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PushUtils {

    /**
     * 判断某些应用中是否有任意一个存在于手机安装包中
     *
     * @param packages 应用包名的列表
     */
    public static boolean hasInstalledPackage(Context context, String[] packages) {
        // Returns true if any name in packages is installed. An empty array gives false, and a
        // null array throws.
        boolean has = false;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packInfos = pm.getInstalledPackages(0);
        List<String> mPackNameList = new ArrayList<String>();
        if (packInfos != null) {
            for (int i = 0; i < packInfos.size(); i++) {
                String packName = packInfos.get(i).packageName;
                mPackNameList.add(packName);
            }
        }

        for (int i = 0; i < packages.length; i++) {
            if (mPackNameList.contains(packages[i])) {
                has = true;
                break;
            }
        }
        return has;
    }


    /**
     * The match is exact and case-sensitive, so "True" returns false.
     */
    public static boolean isBooleanString(String str) {
        return "true".equals(str) || "false".equals(str);
    }

    /**
     * Requires "int$" followed by digits, e.g. "int$42". "int$" alone also passes, because
     * isDigitsOnly accepts empty text.
     */
    public static boolean isIntTag(String tag) {
        return tag != null && !TextUtils.isEmpty(tag) && tag.startsWith("int$") && TextUtils.isDigitsOnly(tag.substring(4));
    }
}
