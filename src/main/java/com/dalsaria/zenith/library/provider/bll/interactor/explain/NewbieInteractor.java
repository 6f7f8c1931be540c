/*
 * Declares newbie checks: Boolean streams for first login and for the guide having been shown,
 * plus a newbie info response.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.explain;

import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithNewbieResponse;

import io.reactivex.Observable;

public interface NewbieInteractor {

    Observable<Boolean> isFirstLogin();

    Observable<Boolean> isNewbieGuideShown();

    Observable<ZenithNewbieResponse> getNewbieInfo();
}
