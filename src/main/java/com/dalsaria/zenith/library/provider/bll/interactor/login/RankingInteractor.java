/*
 * Fetches ranking lists from the /v1/rank endpoint and emits them one user at a time. Each of the
 * four methods sets a type and a limit parameter and runs the request on the network scheduler. It
 * then passes the response through the business-success check inherited from RxHelper and flattens
 * the response's user list into single ZenithRankingUser items.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.bll.interactor.rx.RxHelper;
import com.dalsaria.zenith.library.provider.dal.net.http.api.HostConfig;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithRankingUser;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithRankingResponse;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.wangjie.dal.request.http.builder.HttpRequestBuilder;

import io.reactivex.Observable;

import javax.inject.Inject;

public class RankingInteractor extends RxHelper implements com.dalsaria.zenith.library.provider.bll.interactor.explain.RankingInteractor {

  @Inject HttpRequestBuilder requestFactory;

  public RankingInteractor() {
    // Injection happens in the constructor, so requestFactory is set before any request method can
    // run.
    getSecondaryStore().inject(this);
  }

  @Override
  public Observable<ZenithRankingUser> getMonthlyRanking() {
    // Here the type is 0 with limit 3; getDailyRanking and getWeeklyRanking below use types 2 and
    // 1, each with limit 100.
    return requestFactory
        .create(HostConfig.toHttpUrl("/v1/rank"))
        .prepare()
        .addParameter("type", 0)
        .addParameter("limit", 3)
        .toObservable(ZenithRankingResponse.class)
        .subscribeOn(RxSchedulers.forNetwork())
        .compose(ensureBizSucceed())
        .flatMap(RankingUsersMapper.getInstance());
  }

  @Override
  public Observable<ZenithRankingUser> getDailyRanking() {
    return requestFactory
        .create(HostConfig.toHttpUrl("/v1/rank"))
        .prepare()
        .addParameter("type", 2)
        .addParameter("limit", 100)
        .toObservable(ZenithRankingResponse.class)
        .subscribeOn(RxSchedulers.forNetwork())
        .compose(ensureBizSucceed())
        .flatMap(RankingUsersMapperType2.getInstance());
  }

  @Override
  public Observable<ZenithRankingUser> getWeeklyRanking() {
    return requestFactory
        .create(HostConfig.toHttpUrl("/v1/rank"))
        .prepare()
        .addParameter("type", 1)
        .addParameter("limit", 100)
        .toObservable(ZenithRankingResponse.class)
        .subscribeOn(RxSchedulers.forNetwork())
        .compose(ensureBizSucceed())
        .flatMap(RankingUsersMapperType1.getInstance());
  }

  @Override
  public Observable<ZenithRankingUser> getRanking() {
    // Same type 0 as getMonthlyRanking but with limit 100, so the two requests differ only in how
    // many users they ask for.
    return requestFactory
        .create(HostConfig.toHttpUrl("/v1/rank"))
        .prepare()
        .addParameter("limit", 100)
        .addParameter("type", 0)
        .toObservable(ZenithRankingResponse.class)
        .subscribeOn(RxSchedulers.forNetwork())
        .compose(ensureBizSucceed())
        .flatMap(RankingUsersMapperLimit100.getInstance());
  }
}
