/*
 * Drives login, logout and sharing through UMShareAPI for five platforms identified by integer
 * codes, and relays the SDK's answers to one pending app callback. ShareHelper calls
 * configurePlatform() to register the app id and secret, then authorize(), deleteAuth() or
 * share2(). Each of these stores the caller's callback in a static field and passes this object as
 * the SDK listener. Listener methods that take an int action code handle auth results, and those
 * without one handle share results; each clears its static field before invoking, so a callback
 * fires at most once and a newer request replaces an older one. toSharePlatform() and
 * toPlatformCode() translate between codes and SHARE_MEDIA through two parallel arrays.
 */
package com.dalsaria.haqu.thirdparty.impl.social;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.dalsaria.haqu.thirdparty.share.callback.AuthCallback;
import com.dalsaria.haqu.thirdparty.share.callback.ShareCallback;
import com.dalsaria.haqu.thirdparty.social.share.config.PlatformAppConfig;
import com.dalsaria.haqu.thirdparty.share.model.AuthResult;
import com.dalsaria.haqu.thirdparty.share.model.ShareVideo;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;

import java.util.Map;

public class SocialImpl implements UMAuthListener, UMShareListener {

    /**
     * Index order matters: position 0 (WEIXIN) is also the fallback returned for unknown codes.
     */
    private SHARE_MEDIA[] platforms;
    private int[] platformCodes;

    /**
     * Static, so the pending callback is shared by every SocialImpl and outlives the activity that
     * set it; null means no auth request is waiting.
     */
    private static AuthCallback authCallback;
    private static ShareCallback shareCallback;

    /**
     * Shared instance handed out by getInstance(); any other instance would still share the static
     * callbacks.
     */
    private static SocialImpl instance = new SocialImpl();

    private final String sinaCallbackUrl = "http://sns.whalecloud.com/sina2/callback";

    public SocialImpl() {
        // Example: code 3 sits at index 1, so it maps to SINA, and QZONE maps back to 5.
        platforms = new SHARE_MEDIA[]{
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QZONE
        };
        // 平台编码，与 platforms 按下标一一对应
        platformCodes = new int[]{
                1,
                3,
                2,
                4,
                5
        };
    }

    public static SocialImpl getInstance() {
        // The SDK's global Config timeouts are reset to 5000 on every call, before any request
        // goes out through the returned instance.
        Config.connectionTimeOut = 5000;
        Config.readSocketTimeOut = 5000;
        return instance;
    }

    /**
     * 根据需要替换掉友盟SDK默认的平台ID
     */
    public void configurePlatform(int key, PlatformAppConfig platformAppConfig) {
        // Codes 1 and 4 both register WeChat keys, and codes 2 and 5 both register QQ keys, so the
        // chat and feed variants share one app id; code 3 also passes the fixed Sina callback URL;
        // other codes register nothing.
        switch (key) {

            case 1: {
                PlatformConfig.setWeixin(platformAppConfig.getAppId(), platformAppConfig.getAppSecret());
                break;
            }
            case 2: {
                PlatformConfig.setQQZone(platformAppConfig.getAppId(), platformAppConfig.getAppSecret());
                break;
            }
            case 3: {
                PlatformConfig.setSinaWeibo(platformAppConfig.getAppId(), platformAppConfig.getAppSecret(), sinaCallbackUrl);
                break;
            }
            case 4: {
                PlatformConfig.setWeixin(platformAppConfig.getAppId(), platformAppConfig.getAppSecret());
                break;
            }
            case 5: {
                PlatformConfig.setQQZone(platformAppConfig.getAppId(), platformAppConfig.getAppSecret());
                break;
            }
            default: {
                //不处理
                break;
            }

        }

    }

    /**
     * 授权
     */
    public void authorize(Activity activity, int type, AuthCallback authCallback) {
        // Stored before the SDK call so the listener methods can find it when the result arrives.
        SocialImpl.authCallback = authCallback;
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        // 微信与 QQ 需先检查客户端是否安装
        if (type == 1 || type == 2) {
            // When the client is missing, the stored callback is cleared first so a late SDK event
            // cannot reach it, and the caller hears only onNotInstalled with the SHARE_MEDIA name.
            if (umShareAPI.isInstall(activity, toSharePlatform(type))) {
                umShareAPI.doOauthVerify(activity, toSharePlatform(type), SocialImpl.this);
            } else {
                SocialImpl.authCallback = null;
                authCallback.onNotInstalled(toSharePlatform(type).name());
            }
        } else if (type == 3) {
            umShareAPI.doOauthVerify(activity, toSharePlatform(type), SocialImpl.this);
        }
    }

    /**
     * 针对要取消授权的平台
     */
    public void deleteAuth(Activity activity, int type, AuthCallback authCallback) {
        // Replaces any pending auth callback; the result comes back through the same auth listener
        // methods as authorize().
        SocialImpl.authCallback = authCallback;
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        // An unknown code falls back to WEIXIN through toSharePlatform().
        umShareAPI.deleteOauth(activity, toSharePlatform(type), this);
    }

    /**
     * 判断是否授权
     *
     * @return 返回true为已经授权，否则为没有授权
     */
    public boolean isAuthorized(Activity activity, int type) {
        // Asks the SDK directly; no callback is stored.
        return UMShareAPI.get(activity).isAuthorize(activity, toSharePlatform(type));
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        // Ignores events with no pending callback, for example a second result after one was
        // already delivered.
        if (authCallback != null) {
            AuthCallback callback = authCallback;
            authCallback = null;
            AuthResult authResult = new AuthResult();
            // Action code 0 becomes KIND_AUTHORIZE (1) and any other code becomes KIND_CANCEL (2);
            // type is the platform code, for example SINA gives 3.
            authResult.setAction(i == 0 ? AuthCallback.KIND_AUTHORIZE : AuthCallback.KIND_CANCEL);
            authResult.setType(toPlatformCode(share_media));
            // With a null map, the token and unionid stay null.
            if (map != null) {
                authResult.setAccessToken(map.get("access_token"));
                authResult.setUnionid(map.get("unionid"));
                // For QQ and Sina, the uid value overwrites the unionid read just above, even when
                // uid is absent.
                if (SHARE_MEDIA.QQ.equals(share_media) || SHARE_MEDIA.SINA.equals(share_media)) {
                    authResult.setUnionid(map.get("uid"));// QQ 与新浪以 uid 作为唯一标识
                }
            }
            callback.onSuccess(authResult);
        }

    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        if (authCallback != null) {
            AuthCallback callback = authCallback;
            authCallback = null;
            AuthResult authResult = new AuthResult();
            // Unlike onComplete, this stores the raw SDK action code rather than a KIND_ constant,
            // along with the throwable.
            authResult.setAction(i);
            authResult.setType(toPlatformCode(share_media));
            authResult.setError(throwable);
            callback.onFailure(authResult);
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        if (authCallback != null) {
            AuthCallback callback = authCallback;
            authCallback = null;
            AuthResult authResult = new AuthResult();
            // Raw action code again; no error is attached.
            authResult.setAction(i);
            authResult.setType(toPlatformCode(share_media));
            callback.onCancel(authResult);
        }
    }


    /**
     * 根据需要传递进来的平台来分享指定平台
     */
    public void share2(Activity activity, int type, ShareVideo shareVideo, ShareCallback shareCallback) {
        // A null shareVideo does nothing: no callback is stored and none is called.
        if (shareVideo != null) {
            SocialImpl.shareCallback = shareCallback;

            int SDK_INT = Build.VERSION.SDK_INT;
            // On API 23 and above the permissions are requested with request code 123; the request
            // does not block, and the share below starts in the same call.
            if (SDK_INT >= 23) {
                String[] instantPermissions = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_LOGS,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.SET_DEBUG_APP,
                        Manifest.permission.SYSTEM_ALERT_WINDOW,
                        Manifest.permission.GET_ACCOUNTS,
                        Manifest.permission.WRITE_APN_SETTINGS};
                ActivityCompat.requestPermissions(activity,
                        instantPermissions,

                        123);
            }
            ShareAction shareAction = new ShareAction(activity);
            // A null picture reaches UMImage as an empty string through the getter.
            UMImage image = new UMImage(activity, shareVideo.getSharePic());
            // Codes 1, 2, 4 and 5 get a video card whose description is a dash plus the app name,
            // for example "-MyApp".
            if (type == 1 || type == 2 || type == 5 || type == 4) {
                UMVideo umWeb = new UMVideo(shareVideo.getShareUrl());
                umWeb.setTitle(shareVideo.getShareTitle());
                umWeb.setThumb(image);
                umWeb.setH5Url(shareVideo.getShareUrl());
                umWeb.setDescription("-" + shareVideo.getShareAppName());
                shareAction.setPlatform(toSharePlatform(type))
                        .withMedia(umWeb)
                        .setCallback(SocialImpl.this)
                        .share();
            } else if (type == 3) {
                shareAction.setPlatform(toSharePlatform(type))
                        .withText(shareVideo.getShareTitle() + "-" + shareVideo.getShareAppName() + " " + shareVideo.getShareUrl())
                        .withMedia(image)
                        .setCallback(SocialImpl.this)
                        .share();
            }
        }
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Share results use shareCallback only, so an auth request in flight is not affected.
        if (shareCallback != null) {
            ShareCallback callback = shareCallback;
            shareCallback = null;
            callback.onSuccess();
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        if (shareCallback != null) {
            ShareCallback callback = shareCallback;
            shareCallback = null;
            callback.onFailure();
            // The trace is printed after the callback returns.
            throwable.printStackTrace();
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        if (shareCallback != null) {
            ShareCallback callback = shareCallback;
            shareCallback = null;
            callback.onCancel();
        }
    }

    private SHARE_MEDIA toSharePlatform(int type) {
        // Linear search over the five codes; no match returns platforms[0], so for example code 9
        // acts as WEIXIN.
        for (int i = 0; i < platformCodes.length; i++) {
            if (platformCodes[i] == type) {
                return platforms[i];
            }
        }
        return platforms[0];
    }

    private int toPlatformCode(SHARE_MEDIA platform) {
        // Reverse lookup; a platform outside the array yields 0.
        int code = 0;
        for (int i = 0; i < platforms.length; i++) {
            if (platform == platforms[i]) {
                code = platformCodes[i];
                break;
            }
        }
        return code;
    }

    /**
     * Passes the hosting activity's result data to UMShareAPI, which handles what the platform
     * screens return.
     */
    public void onActivityResult2(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

}
