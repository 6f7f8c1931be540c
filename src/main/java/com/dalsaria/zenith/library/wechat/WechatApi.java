package com.dalsaria.zenith.library.wechat;

import android.content.Intent;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * One holder of the WeChat OpenSDK api for the app: the app id from init, the SendAuth login request,
 * and the callback intents handed on to WechatAuthActivity.
 */
public class WechatApi {
    private static final String AUTH_SCOPE = "snsapi_userinfo";
    private static final String AUTH_STATE = "zenith_wechat_login";

    private static String appId;
    private static WechatApi instance;

    private IWXAPI api;

    public static void init(String id) {
        appId = id;
    }

    public static synchronized WechatApi getInstance() {
        if (instance == null) {
            instance = new WechatApi();
        }
        return instance;
    }

    private IWXAPI api() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(ZenithApplication.instance, appId, true);
        }
        return api;
    }

    public boolean register() {
        return api().registerApp(appId);
    }

    public void unregister() {
        api().unregisterApp();
    }

    public void detach() {
        if (api != null) {
            api.detach();
            api = null;
        }
    }

    public boolean isWxAppInstalled() {
        return api().isWXAppInstalled();
    }

    /** WeChat is installed and supports the OpenSDK calls. */
    public boolean isReady() {
        return isWxAppInstalled() && api().getWXAppSupportAPI() > 0;
    }

    public boolean sendAuthRequest() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = AUTH_SCOPE;
        req.state = AUTH_STATE;
        return api().sendReq(req);
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        return api().handleIntent(intent, handler);
    }
}
