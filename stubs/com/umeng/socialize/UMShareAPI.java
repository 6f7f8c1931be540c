package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the Umeng social SDK (a sign-in and share service; not served). It looks for the platform's app
 * on the device; without it, auth and logout report through the caller's listener that the app is not installed.
 * With the app there, the platform's own sign-in cannot be had here, so the request ends in onError as well.
 */
public class UMShareAPI {
    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_DELETE = 1;

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.appPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, ACTION_AUTHORIZE, unavailable(activity, platform));
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, ACTION_DELETE, unavailable(activity, platform));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    static Throwable unavailable(Activity activity, SHARE_MEDIA platform) {
        return new IllegalStateException(get(activity).isInstall(activity, platform)
                ? platform + " sign-in is not available here" : platform + " app is not installed");
    }
}
