/*
 * Declares a single Observable source for the guide video entity.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.explain;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGuideVideoEntity;

import io.reactivex.Observable;

public interface GuideVideoInteractor {

    Observable<ZenithGuideVideoEntity> getGuideVideo();

}
