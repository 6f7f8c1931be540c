package com.dalsaria.zenith.library.provider.bll.interactor.explain;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithRankingUser;

import io.reactivex.w;

/**
 * 排行榜
 */

public interface RankingInteractor {
    //日榜
    w<ZenithRankingUser> getDailyRanking();

    //周榜
    w<ZenithRankingUser> getWeeklyRanking();

    //总榜
    w<ZenithRankingUser> getRanking();
    //月榜
    w<ZenithRankingUser> getMonthlyRanking();
    /**
     * Interface fields are implicitly public static final, so these states are the constants 0, 1
     * and 2.
     */
    int STATE_WAITING = 0;
    int STATE_PLAYING = 1;
    int STATE_FINISHED = 2;


}
