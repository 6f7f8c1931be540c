/*
 * Network calls for a phone-code and cash-account flow. requestCode asks the server to send a code
 * to a mobile number, login sends an Alipay account, name, mobile and code and yields the user,
 * and getAuthInfo fetches a page of cash log entries. Each method builds a GET with the injected
 * request builder, subscribes on the network scheduler and passes the response through
 * ensureBizSucceed before shaping the result. The constructor must fill request before any of
 * these calls runs.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.bll.interactor.rx.RxHelper;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.LoginInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.api.HostConfig;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.CashLogPage;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithCashLogResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithUserInfoResponse;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.wangjie.dal.request.http.builder.HttpRequestBuilder;

import javax.inject.Inject;

import io.reactivex.Observable;

public class CashInteractor extends RxHelper implements LoginInteractor {

    /**
     * Set by getSecondaryStore().inject(this) in the constructor, and dereferenced by every
     * request method.
     */
    @Inject
    HttpRequestBuilder request;

    /**
     * Injects request at construction, so an instance made with new is ready to use.
     * CashInteractorMembersInjector writes the same field when it is applied.
     */
    public CashInteractor() {
        getSecondaryStore().inject(this);
    }

    /**
     * Only a response that passes ensureBizSucceed goes on. Its body is never emitted; it is
     * replaced by Observable.empty(), so the caller hears the success as completion.
     */
    @Override
    public Observable<Void> requestCode(String mobile) {
        return request.create(HostConfig.toHttpUrl("/public/sendmsg/")).get()
                .addParameter("mobile", mobile)
                .toObservable(ZenithBaseHttpResponse.class)
                .subscribeOn(RxSchedulers.netScheduler())
                .compose(ensureBizSucceed())
                .flatMap(uuidZenithBaseHttpResponse -> Observable.empty());
    }

    @Override
    public Observable<ZenithUser> login(String alipay, String aliname, String mobile, String msgcode) {
        // Sends all four values as query parameters of one GET to /v1/cash/. The stream ends in
        // either one ZenithUser or an error.
        return request.create(HostConfig.toHttpUrl("/v1/cash/")).get()
                .addParameter("alipay", alipay)
                .addParameter("aliname", aliname)
                .addParameter("mobile", mobile)
                .addParameter("msgcode", msgcode)
                .toObservable(ZenithUserInfoResponse.class)
                .subscribeOn(RxSchedulers.netScheduler())
                .compose(ensureBizSucceed())
                .flatMap(response -> {
                    ZenithUser userInfo = response.getUserInfo();
                    if (userInfo != null) {
                        // Shift the server-side HP timestamp onto the local clock
                        if (userInfo.getHpUpTime() != null && response.getNowTime() != null) {
                            // The server's gap between nowTime and hpUpTime is taken off the local
                            // clock. With nowTime 5000 and hpUpTime 3000 the gap is 2000, so a
                            // local clock of 90000 gives hpTime 88000. When either server value is
                            // null, hpTime is left as received.
                            userInfo.setHpTime(System.currentTimeMillis() - (response.getNowTime() - userInfo.getHpUpTime()));
                        }
                    }
                    // A missing user becomes an RxCompatException with code -1 rather than an
                    // empty stream, so subscribers always get either a value or an error.
                    return userInfo != null ? Observable.just(userInfo) : Observable.<ZenithUser>error(new RxCompatException(-1, "no user info"));
                });
    }

    @Override
    public Observable<CashLogPage> getAuthInfo() {
        // Takes no parameters and issues a GET to /v1/cashlog/, mapping each successful response
        // to one CashLogPage.
        return request.create(HostConfig.toHttpUrl("/v1/cashlog/")).get()
                .toObservable(ZenithCashLogResponse.class)
                .subscribeOn(RxSchedulers.netScheduler())
                .compose(ensureBizSucceed())
                .map(response -> {
                    // The cash log items and qrCodeUrl go into the constructor. The setters then
                    // copy isContract into total, description into nextCursor and icon into
                    // remark, as the response accessors stand.
                    CashLogPage go = new CashLogPage(response.getCashLogItems(), response.getQrCodeUrl());
                    go.setTotal(response.getIsContract());
                    go.setNextCursor(response.getDescription());
                    go.setRemark(response.getIcon());
                    return go;
                });
    }


}
