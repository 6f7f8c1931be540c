/*
 * Holds the intent action names, mode values and extra key that the library's screens and
 * broadcasts share.
 */
package com.dalsaria.zenith.library.application.action;

import com.dalsaria.zenith.library.application.ZenithApplication;

public class ZenithActions {
    public static final String ACTION_LAUNCHER = "com.dalsaria.zenith.library.ui.ACTION_ZENITH_LAUNCHER";
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALT = 1;

    public static final String EXTRA_WECHAT_AUTH_ENTRY = "ACTION_WECHAT_AUTH_PARAM_ENTRY";


    public static String getWechatAuthAction() {
        // The package-name prefix keeps the action distinct per host app; it needs
        // ZenithApplication.instance, so it works only after onCreate.
        return ZenithApplication.instance.getPackageName() + "_ACTION_SUFFIX_WECHAT_AUTH";
    }

}
