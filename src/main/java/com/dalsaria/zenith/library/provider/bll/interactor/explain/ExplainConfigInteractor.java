/*
 * Declares one call that emits the explanation page's configuration as a ZenithExplainConfig
 * stream.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.explain;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithExplainConfig;

import io.reactivex.Observable;

/**
 * 讲解
 * 获取讲解页所需的参数
 */

public interface ExplainConfigInteractor {
    Observable<ZenithExplainConfig> getExplainConfig();
}
