package com.dalsaria.zenith.library.wechat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalsaria.xlog.XLog;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.nav.NavigationHelper;
import com.dalsaria.zenith.library.ui.base.BaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WechatAuthActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = WechatAuthActivity.class.getSimpleName();

    // Response type of a SendAuth request
    private static final int RETURN_MSG_TYPE_LOGIN = 1;

    private WechatApi wechatHelper = null;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wechatHelper = WechatApi.getInstance();
        // When this check fails, the activity finishes without handling the intent.
        if (!wechatHelper.isReady()) {
            showToastRes(R.string.wechat_sdk_not_supported);
            finish();
        } else {
            wechatHelper.register();
            wechatHelper.handleIntent(getIntent(), this);
        }
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Finishes on every resume, so this screen never stays visible. Intent handling has already
     * run in onCreate or onNewIntent by then.
     */
    @Override protected void onResume() {
        super.onResume();
        finish();
    }

    @Override protected void onPause() {
        super.onPause();
    }

    /**
     * A new intent delivered to a reused instance is handled the same way as the first one.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        wechatHelper.handleIntent(intent, this);
    }

    @Override public void onReq(BaseReq baseReq) {
        finish();
    }

    /**
     * Only login-type responses that are SendAuth.Resp instances are passed on. All other types
     * are ignored.
     */
    @Override public void onResp(BaseResp resp) {
        System.err.println(resp.errCode + ", " + resp.errStr);
        XLog.d(TAG, "onResp...resp: " + resp);
        switch (resp.getType()) {
            case RETURN_MSG_TYPE_LOGIN: {//授权结果
                if (resp instanceof SendAuth.Resp) {
                    handleAuthResp((SendAuth.Resp) resp);
                }
            }
            break;
            default:
                break;
        }
    }

    private void handleAuthResp(SendAuth.Resp resp) {
        String code = resp.code;
        String state = resp.state;
        XLog.d(TAG, "code: " + code + ", state: " + resp.state);
        // If code or state is missing, nothing is dispatched, and finishing is left to onResume or
        // onStop.
        if (state != null && code != null) {
            NavigationHelper.sendWechatAuthResult(resp);
            finish();
        }
    }

    @Override protected void onStop() {
        super.onStop();
        finish();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        wechatHelper.detach();
    }
}
