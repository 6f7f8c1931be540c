/*
 * Inspects a response object and acts only on a ZenithBaseHttpResponse with a non-null code. For
 * code 101 it posts a switch-user event if a user is logged in, and starts ZenithDashBoardActivity
 * if a different BaseActivity is in front. A LOGOUT code posts one ZenithRefreshEvent, and all
 * other codes are ignored.
 */
package com.dalsaria.zenith.library.application.configuration.response.decrypt;

import android.content.Intent;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.application.configuration.lifecycle.ActivityLifecycleTracker;
import com.dalsaria.zenith.library.provider.bll.event.ZenithRefreshEvent;
import com.dalsaria.zenith.library.provider.dal.net.http.api.Endpoints;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;
import com.dalsaria.zenith.library.provider.support.bus.EventBus;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;
import com.wangjie.dal.request.a.b.c;
import com.wangjie.dal.request.a.c.a_2;

import java.util.concurrent.atomic.AtomicBoolean;

public class ResponseCodeHandler implements c {

    private static final String TAG = ResponseCodeHandler.class.getSimpleName();

    /**
     * Set by the first LOGOUT response and never cleared in this class, so each handler instance
     * posts the refresh event at most once, even across threads.
     */
    private AtomicBoolean loggedOut = new AtomicBoolean(false);

    @Override
    public void a(a_2 dalRequest, Object response)
        throws Throwable {

        if (response instanceof ZenithBaseHttpResponse) {
            Integer code = ((ZenithBaseHttpResponse) response).getCode();
            if (code != null) {
                if (101 == code.intValue()) {
                    // 在另外的设备上登陆
                    boolean loggedIn = ZenithApplication.instance.userComponent.provideUserInteractor().isUserLoggedIn();
                    if (loggedIn) {
                        // 如果已经登陆
                        ZenithApplication.postSwitchUserEvent("该账户已在其它设备登录");
                    }

                    String current = ActivityLifecycleTracker.getInstance().getCurrentActivityName();
                    // A null name means no BaseActivity is currently resumed, so nothing is
                    // started. The class-name check avoids starting the dashboard when it is
                    // already in front.
                    if (current != null && !ZenithDashBoardActivity.class.getName().equals(current)) {
                        Intent intent = new Intent(ZenithApplication.instance, ZenithDashBoardActivity.class);
                        // 跳到首页
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ZenithApplication.instance.startActivity(intent);
                    }
                } else if (Endpoints.ResponseCode.LOGOUT.equals(code)) {
                    if (loggedOut.compareAndSet(false, true)) {
                        // 只发送一次刷新事件
                        EventBus.getInstance().post(new ZenithRefreshEvent());
                    }
                }
            }
        }
    }
}
