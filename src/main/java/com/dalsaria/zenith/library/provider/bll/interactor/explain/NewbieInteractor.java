package com.dalsaria.zenith.library.provider.bll.interactor.explain;

import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithNewbieResponse;

import io.reactivex.w;

public interface NewbieInteractor {

    /**
     * All three methods yield results asynchronously and take no arguments.
     */
    w<Boolean> isFirstLogin();

    w<Boolean> isNewbieGuideShown();

    w<ZenithNewbieResponse> getNewbieInfo();
}
