/*
 * Activity-bound entry point for login, logout and share that delegates all work to the shared
 * SocialImpl. login() and share() register the platform keys with configurePlatform() before
 * starting the request, so the SDK holds the given app id; logout() and onActivityResult() skip
 * configuration. The host activity forwards its results to onActivityResult() so the SDK can
 * finish its flows.
 */
package com.dalsaria.haqu.thirdparty.share;

import android.app.Activity;
import android.content.Intent;

import com.dalsaria.haqu.thirdparty.share.callback.AuthCallback;
import com.dalsaria.haqu.thirdparty.share.callback.ShareCallback;
import com.dalsaria.haqu.thirdparty.social.share.config.PlatformAppConfig;
import com.dalsaria.haqu.thirdparty.share.model.ShareVideo;
import com.dalsaria.haqu.thirdparty.impl.social.SocialImpl;

public class ShareHelper {
    private Activity activity;

    private ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public static ShareHelper of(Activity activity) {
        return new ShareHelper(activity);
    }

    public void login(int platformCode, PlatformAppConfig config, AuthCallback authCallback) {
        // A null config makes login a no-op: nothing is configured and the callback is never
        // called.
        if (config != null) {
            SocialImpl.getInstance().configurePlatform(platformCode, config);
            SocialImpl.getInstance().authorize(activity, platformCode, authCallback);
        }
    }

    /**
     * No config is needed to remove an authorization.
     */
    public void logout(int platformCode, AuthCallback authCallback) {
        SocialImpl.getInstance().deleteAuth(activity, platformCode, authCallback);
    }

    public void share(int platformCode, PlatformAppConfig config, ShareVideo shareVideo, ShareCallback shareCallback) {
        // Same rule as login: without a config, neither configuration nor sharing happens.
        if (config != null) {
            SocialImpl.getInstance().configurePlatform(platformCode, config);
            SocialImpl.getInstance().share2(activity, platformCode, shareVideo, shareCallback);
        }
    }

    /**
     * Uses the activity captured in of(), not necessarily the one that received the result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SocialImpl.getInstance().onActivityResult2(activity, requestCode, resultCode, data);
    }

}
