/*
 * Fetches the splash guide video description from the /v1/boot/ path in a single chain. The call
 * runs on the network scheduler, and the inherited business-success check filters the response.
 * SplashGuideVideoMapper then turns the response into a ZenithGuideVideoEntity.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.bll.interactor.rx.RxHelper;
import com.dalsaria.zenith.library.provider.dal.net.http.api.HostConfig;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGuideVideoEntity;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithSplashGuideVideoResponse;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.wangjie.dal.request.http.builder.HttpRequestBuilder;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SplashGuideVideoInteractor extends RxHelper implements com.dalsaria.zenith.library.provider.bll.interactor.explain.GuideVideoInteractor {

  @Inject HttpRequestBuilder requestFactory;

  public SplashGuideVideoInteractor() {
    // Injection in the constructor sets requestFactory before getGuideVideo can use it.
    getSecondaryStore().inject(this);
  }

  @Override
  public Observable<ZenithGuideVideoEntity> getGuideVideo() {
    return requestFactory
        .create(HostConfig.withHttpBase("/v1/boot/"))
        .prepare()
        .toObservable(ZenithSplashGuideVideoResponse.class)
        .subscribeOn(RxSchedulers.forNetwork())
        .compose(ensureBizSucceed())
        .map(SplashGuideVideoMapper.getInstance());
  }
}
