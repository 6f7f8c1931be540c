package com.dalsaria.zenith.library.provider.bll.interactor.explain;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.CashLogPage;

import io.reactivex.w;

/**
 * 登录
 */

public interface LoginInteractor {

    //请求验证码
    w<Void> requestCode(String phone);

    //登录操作
    w<com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser> login(String mobile, String smsCode, String deviceCaptcha, String channelId);

    /**
     * Takes no arguments and yields a CashLogPage.
     */
    w<CashLogPage> getAuthInfo();
}
