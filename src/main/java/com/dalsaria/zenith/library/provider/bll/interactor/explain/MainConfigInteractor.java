/*
 * Declares one Observable call that emits a ZenithMainConfig.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.explain;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithMainConfig;

import io.reactivex.Observable;

public interface MainConfigInteractor {

  Observable<ZenithMainConfig> getMainConfig();

}
