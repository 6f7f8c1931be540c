package com.umeng.socialize;

/**
 * Stand-in for the Umeng social SDK's platform keys (the SDK is not served): sign-in and share are not had here,
 * so the keys are not kept.
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
