/*
 * Consumer bound to the OnlineGameInteractor it was created with. It casts each item to
 * ZenithOnLineWinResponse and passes it to that interactor's saveWinUser. Unlike the shared
 * singleton helpers, each instance keeps an interactor reference.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineWinResponse;

import io.reactivex.functions.Consumer;

final class OnLineWinConsumer implements Consumer {
    private final OnlineGameInteractor interactor;

    private OnLineWinConsumer(OnlineGameInteractor interactor) {
        this.interactor = interactor;
    }

    public static Consumer create(OnlineGameInteractor interactor) {
        return new OnLineWinConsumer(interactor);
    }

    @Override
    public void accept(Object response) throws Exception {
        this.interactor.saveWinUser((ZenithOnLineWinResponse) response);
    }
}
