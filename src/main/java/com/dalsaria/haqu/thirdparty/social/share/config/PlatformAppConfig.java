package com.dalsaria.haqu.thirdparty.social.share.config;

/**
 * App id and secret of one social platform, handed to the social SDK before login or share.
 */
public class PlatformAppConfig {
    private String appId;
    private String appSecret;

    public PlatformAppConfig(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }
}
