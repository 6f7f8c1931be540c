/*
 * Declares the online game operations: fetching questions and submitting answers, barrage and
 * comments, team lookups, game info, overall status, winners and the timeline, each returned as an
 * RxJava Observable. Several results are Comb objects that bring a server entity together with the
 * user's game status and game info, so a single emission carries them together.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.explain;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.OnlineFlowComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.OnlineWinnerComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ResultComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionDoAnswerComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionInfoComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionLookAnswerComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineTimeGeneralComb;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineBarrageInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineSelfComment;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineTeamResponse;

import io.reactivex.Observable;

import java.util.List;

public interface OnlineInteractor {
    //获取答题所需题目信息
    Observable<ZenithOnLineQuestionInfoComb> getQuestionInfo(int questionId);

    //提交答案
    Observable<ZenithOnLineQuestionDoAnswerComb> submitAnswer(int questionId, String answerId);

    //获取弹幕信息
    Observable<ZenithOnlineBarrageInfo> getBarrageInfo(long emitter);

    //发送弹幕信息
    Observable<Void> sendComment(String content);

    //查看正确答案
    Observable<ZenithOnLineQuestionLookAnswerComb> getLookAnswer(int questionId);

    //获取组队信息
    Observable<ZenithOnlineTeamResponse> getTeamInfo(long key);

    /**
     * Returns Observable<Void>, and RxJava 2 rejects null items, so callers can only see
     * completion or an error, never a value; sendComment works the same way.
     */
    Observable<Void> deleteComment(String commentId);

    /**
     * Game info arrives wrapped in ResultComb, which adds the BaseComb id to the plain entity.
     */
    Observable<ResultComb<ZenithGameInfo>> getGameInfo();
    //综合游戏状态查询
    Observable<OnlineFlowComb> getOnlineStatus();

    Observable<OnlineWinnerComb> getWinnerInfo();

    Observable<ZenithOnLineTimeGeneralComb> getTimeLine();

    Observable<ZenithOnlineTeamResponse> getSelfTeam();

    Observable<List<ZenithOnlineSelfComment>> getSelfComments();

}
