package com.dalsaria.zenith.library.provider.bll.interactor.comb;

/** Another name of OnlineWinnerComb. */
public class OnLineWinnerComb extends OnlineWinnerComb {
    public OnLineWinnerComb(Long nowTime) {
        super(nowTime);
    }
}
