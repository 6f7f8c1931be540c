/*
 * Declares daily, weekly, overall and monthly ranking calls, each emitting a ZenithRankingUser.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.explain;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithRankingUser;

import io.reactivex.Observable;

/**
 * 排行榜
 */

public interface RankingInteractor {
    //日榜
    Observable<ZenithRankingUser> getDailyRanking();

    //周榜
    Observable<ZenithRankingUser> getWeeklyRanking();

    //总榜
    Observable<ZenithRankingUser> getRanking();
    //月榜
    Observable<ZenithRankingUser> getMonthlyRanking();
    /**
     * Interface fields are implicitly public static final, so these codes 0, 1 and 2 are constants
     * inlined wherever they are used.
     */
    int STATE_WAITING = 0;
    int STATE_PLAYING = 1;
    int STATE_FINISHED = 2;


}
