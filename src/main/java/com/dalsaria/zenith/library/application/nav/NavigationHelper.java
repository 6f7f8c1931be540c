/*
 * Static entry points that open the splash screen, relay a WeChat sign-in response as an in-app
 * broadcast, and initialise the WeChat API with an app id.
 */
package com.dalsaria.zenith.library.application.nav;

import android.content.Context;
import android.content.Intent;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.application.action.ZenithActions;
import com.dalsaria.zenith.library.ui.splash.ZenithSplashActivity;
import com.dalsaria.zenith.library.wechat.WechatApi;
import com.dalsaria.zenith.library.wechat.ZenithWechatAuthEntry;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class NavigationHelper {

    public static void startSplash(Context context) {
        Intent intent = new Intent(context, ZenithSplashActivity.class);
        context.startActivity(intent);
    }

    public static void sendWechatAuthResult(SendAuth.Resp resp) {
        Intent intent = new Intent(ZenithActions.getWechatAuthAction());
        // Only the response's state and code travel, wrapped together in one ZenithWechatAuthEntry
        // under the shared extra key.
        intent.putExtra(ZenithActions.EXTRA_WECHAT_AUTH_ENTRY, new ZenithWechatAuthEntry(resp.state, resp.code));
        // Restricting the intent to the app's own package keeps the result from reaching other
        // apps.
        intent.setPackage(ZenithApplication.instance.getPackageName());
        ZenithApplication.instance.sendBroadcast(intent);
    }

    public static void handleWechatCallback(String app_id) {
        WechatApi.init(app_id);
    }
}
