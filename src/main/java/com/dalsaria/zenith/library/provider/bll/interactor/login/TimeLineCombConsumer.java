/*
 * Consumer bound to one OnlineGameInteractor. It takes an already built
 * ZenithOnLineTimeGeneralComb rather than a raw response and passes it to that interactor's
 * choosePlayingUrl.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineTimeGeneralComb;

import io.reactivex.functions.Consumer;

final class TimeLineCombConsumer implements Consumer {
    private final OnlineGameInteractor interactor;

    private TimeLineCombConsumer(OnlineGameInteractor interactor) {
        this.interactor = interactor;
    }

    public static Consumer create(OnlineGameInteractor interactor) {
        return new TimeLineCombConsumer(interactor);
    }

    @Override
    public void accept(Object comb) throws Exception {
        this.interactor.choosePlayingUrl((ZenithOnLineTimeGeneralComb) comb);
    }
}
