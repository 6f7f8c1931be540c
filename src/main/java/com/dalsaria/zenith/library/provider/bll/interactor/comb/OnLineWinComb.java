package com.dalsaria.zenith.library.provider.bll.interactor.comb;

/** The win flow (/v1/win/) under its other name: OnlineFlowComb. */
public class OnLineWinComb extends OnlineFlowComb {
    public OnLineWinComb(Long nowTime) {
        super(nowTime);
    }
}
