/*
 * Declares login: requestCode asks for an SMS code, login trades the mobile number, code, device
 * captcha and channel for a ZenithUser, and getAuthInfo emits a CashLogPage.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.explain;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.CashLogPage;

import io.reactivex.Observable;

/**
 * 登录
 */

public interface LoginInteractor {

    //请求验证码
    Observable<Void> requestCode(String phone);

    //登录操作
    Observable<com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser> login(String mobile, String smsCode, String deviceCaptcha, String channelId);

    Observable<CashLogPage> getAuthInfo();
}
