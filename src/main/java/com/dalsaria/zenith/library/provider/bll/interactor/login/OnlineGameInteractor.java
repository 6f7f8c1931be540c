/*
 * Turns each online-game endpoint into an RxJava Observable: a request built on the injected
 * HttpRequestBuilder is scheduled through RxSchedulers, passed through ensureBizSucceed, run
 * through doOnNext side effects and then mapped into a Comb. Those side effects sync
 * ServerTimeSync, post ZenithUserGameStatusEvent or ZenithUpdateUserInfoEvent on AppDispatcher,
 * and write card and account data through UserDao. Two userPrefs keys are state shared across
 * calls: sendComment and deleteComment write them, and the question and winner combs read them
 * back. getTimeLine also probes both video urls with HEAD requests to pick the one to play.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import android.util.Log;

import com.dalsaria.xlog.Logger2;
import com.dalsaria.zenith.library.provider.bll.app.AppContext;
import com.dalsaria.zenith.library.provider.bll.event.ServerTimeSync;
import com.dalsaria.zenith.library.provider.bll.event.ZenithUpdateUserInfoEvent;
import com.dalsaria.zenith.library.provider.bll.event.ZenithUserGameStatusEvent;
import com.dalsaria.zenith.library.provider.bll.exception.ZenithQuestionOrAnswerNotMatchException;
import com.dalsaria.zenith.library.provider.bll.interactor.rx.RxHelper;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.OnlineFlowComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.OnlineWinnerComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ResultComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionDoAnswerComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionInfoComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionLookAnswerComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineTimeGeneralComb;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.OnlineInteractor;
import com.dalsaria.zenith.library.provider.dal.dao.user.UserDao;
import com.dalsaria.zenith.library.provider.dal.net.http.api.HostConfig;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineBarrageInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineSelfComment;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithGameInfoResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineQuestionDoAnswerResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineQuestionInfoResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineQuestionLookAnswerResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineTimeLineGeneralInfoResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineWinResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineWinnerResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineBarrageResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineSelfCommentResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineTeamResponse;
import com.dalsaria.zenith.library.provider.dal.prefs.SharedPrefs;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.provider.support.bus.AppDispatcher;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineSession;
import com.wangjie.dal.request.core.builder.HttpRequestBuilder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import io.reactivex.Observable;

/**
 * Extends RxHelper, which supplies ensureBizSucceed and getSecondaryStore, and implements
 * OnlineInteractor. The three injected fields are the only instance state. Each public request
 * method starts from httpRequest and returns its chain, so the work happens per subscription,
 * while the side effects in the doOnNext steps run once for each response that reaches them.
 */
public class OnlineGameInteractor extends RxHelper implements OnlineInteractor {
    /**
     * The log calls in this class pass the literal tag "yl" rather than this constant, so changing
     * it does not change their output.
     */
    public static final String DEBUG_TAG = OnlineGameInteractor.class.getSimpleName();

    /**
     * Target of updateCard and updateAccount when a look-answer or win response carries a user.
     * Filled by getSecondaryStore().inject in the constructor, not by the caller.
     */
    @Inject
    UserDao userRepository;
    /**
     * Preferences qualified as PREFS_USER. They hold the two strings that sendComment and
     * deleteComment store and that toQuestionInfoComb and toWinnerComb read back, so writer and
     * reader must keep using the same key names.
     */
    @Inject
    @Named(value = "PREFS_USER")
    SharedPrefs userPrefs;
    /**
     * Source of every request made by the public network methods; each chain begins with create on
     * a url, which is built by HostConfig.toHttpUrl except for barrage on the test server.
     */
    @Inject
    HttpRequestBuilder httpRequest;

    @Inject
    public OnlineGameInteractor() {
        getSecondaryStore().inject(this);
    }

    /**
     * POSTs the question id and the chosen option, with 4 retries requested from the builder.
     * After ensureBizSucceed the response first syncs ServerTimeSync, then posts a status event,
     * and only then maps to a comb, so the event is posted before the mapped value is emitted. The
     * answer string is sent as given, with no check for null or empty.
     */
    @Override
    public Observable<ZenithOnLineQuestionDoAnswerComb> submitAnswer(int qid, String answer) {
        return httpRequest
                .create(HostConfig.toHttpUrl("/v1/doanswer/"))
                .post()
                .addParameter("qid", Integer.valueOf(qid))
                .addParameter("option", answer)
                .retryTimes(4L)
                .retryDelay(1)
                .toObservable(ZenithOnLineQuestionDoAnswerResponse.class)
                .compose(RxSchedulers.ioToMain())
                .compose(this.<ZenithOnLineQuestionDoAnswerResponse>ensureBizSucceed())
                .doOnNext(OnlineGameInteractor::acceptDoAnswer)
                .doOnNext(OnlineGameInteractor::acceptDoAnswerStats)
                .map(OnlineGameInteractor::mapDoAnswer);
    }

    /**
     * Feeds the server's nowTime to ServerTimeSync. Only this path and the look-answer path sync
     * the clock; the other paths carry nowTime only inside their events or combs.
     */
    static void acceptDoAnswer(ZenithOnLineQuestionDoAnswerResponse response) {
        ServerTimeSync.getInstance().sync(response.getNowTime());
    }

    /**
     * Publishes nowTime and the user's game status. The third event argument is null at every post
     * in this class.
     */
    static void acceptDoAnswerStats(ZenithOnLineQuestionDoAnswerResponse response) {
        AppDispatcher.getInstance().post(new ZenithUserGameStatusEvent(response.getNowTime(),
                response.getGameUserStatus(), null));
    }

    /**
     * Keeps nowTime through the constructor plus the business code and game status; every other
     * response field is dropped at this step.
     */
    static ZenithOnLineQuestionDoAnswerComb mapDoAnswer(ZenithOnLineQuestionDoAnswerResponse response) {
        ZenithOnLineQuestionDoAnswerComb comb = new ZenithOnLineQuestionDoAnswerComb(response.getNowTime());
        comb.setCode(response.getCode());
        comb.setUserGameStatus(response.getGameUserStatus());
        return comb;
    }

    /**
     * Timeline
     */
    @Override
    public Observable<ZenithOnLineTimeGeneralComb> getTimeLine() {
        // Fetches the timeline, posts its status event, copies it into a comb and then picks a
        // playing url. The flatMap wraps the comb in Observable.just with its own ioToMain, so
        // choosePlayingUrl, which blocks on up to two HEAD probes, runs under that inner chain's
        // scheduling instead of on the thread the outer ioToMain delivered to.
        return httpRequest
                .create(HostConfig.toHttpUrl("/v1/gameline/"))
                .get()
                .toObservable(ZenithOnLineTimeLineGeneralInfoResponse.class)
                .compose(RxSchedulers.ioToMain())
                .compose(this.<ZenithOnLineTimeLineGeneralInfoResponse>ensureBizSucceed())
                .doOnNext(OnlineGameInteractor::acceptTimeLineInfo)
                .map(this::toTimeGeneralComb)
                .flatMap(gc -> Observable.just(gc)
                        .doOnNext(this::choosePlayingUrl)
                        .compose(RxSchedulers.<ZenithOnLineTimeGeneralComb>ioToMain()));
    }

    /**
     * Posts nowTime and the timeline's game status before the response is mapped, so listeners
     * hear of the status even if the mapping step later throws.
     */
    static void acceptTimeLineInfo(ZenithOnLineTimeLineGeneralInfoResponse response) {
        AppDispatcher.getInstance().post(new ZenithUserGameStatusEvent(response.getNowTime(),
                response.getGameUserStatus(), null));
    }

    /**
     * Copies the urls, game status, game info, timeline list and duration into the comb and also
     * stores the status in the ZenithOnLineSession singleton, a side effect inside the map step.
     * playingUrl is not set here; only choosePlayingUrl fills it.
     */
    ZenithOnLineTimeGeneralComb toTimeGeneralComb(ZenithOnLineTimeLineGeneralInfoResponse response) throws Exception {
        // Debug log of the server nowTime on every timeline fetch.
        Log.d("yl", getClass().getName() + "----------nowTime: ----" + response.getNowTime());

        // nowTime goes in through the constructor; each setter below takes one response field as
        // it is, with no null check here.
        ZenithOnLineTimeGeneralComb gc = new ZenithOnLineTimeGeneralComb(response.getNowTime());
        ZenithUserGameStatus userGameStatus = response.getGameUserStatus();
        gc.setVideoUrlBackup(response.getVideoUrlBackup());
        gc.setUserGameStatus(userGameStatus);
        gc.setGameInfo(response.getGameInfo());
        gc.setVideoUrl(response.getVideoUrl());
        gc.setOnLineTimeLineList(response.getOnLineTimeLineList());
        gc.setDuration(response.getDuration());

        // Runs before the comb is returned, so the session already holds this status when
        // choosePlayingUrl runs on the comb.
        ZenithOnLineSession.getInstance().setUserGameStatus(userGameStatus);
        return gc;
    }

    /**
     * Chooses by probe result: the main url if its HEAD answers exactly 200, else the backup if it
     * answers 200, else the main url anyway. For example, main 404 and backup 200 plays the
     * backup; main 0 (unreachable) and backup 503 plays the main. Other 2xx codes and redirects
     * count as failures, since only 200 is tested.
     */
    void choosePlayingUrl(ZenithOnLineTimeGeneralComb gc) throws Exception {
        int code = probeUrlCode(gc.getVideoUrl());
        if (code == 200) {
            gc.setPlayingUrl(gc.getVideoUrl());
        } else {
            // The backup is probed only when the main fails, so a healthy main costs a single
            // request.
            int codeBack = probeUrlCode(gc.getVideoUrlBackup());
            if (codeBack == 200) {
                gc.setPlayingUrl(gc.getVideoUrlBackup());
            } else {
                // neither url answered with 200, fall back to the main one
                gc.setPlayingUrl(gc.getVideoUrl());
            }
        }

        // Logs all three urls after the choice, so the log shows whether the backup was taken.
        Logger2.debug("yl", getClass().getName() + "----------------videoUrl: "
                + gc.getVideoUrl()
                + "\n videoBackUrl: " + gc.getVideoUrlBackup()
                + "\n playingUrl: " + gc.getPlayingUrl());
    }

    // Sends a HEAD request and returns the response code, 0 when the url can't be reached
    private int probeUrlCode(String url) {
        // Stays 0 whenever an exception stops the probe before getResponseCode returns, so
        // choosePlayingUrl treats 0 like any other non-200 code.
        int code = 0;
        HttpURLConnection connection = null;

        try {
            // A null or badly formed url string makes the URL constructor throw
            // MalformedURLException, which lands in the first catch and leaves the result at 0.
            URL target = new URL(url);
            connection = (HttpURLConnection) target.openConnection();
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-type", "application/x-java-serialized-object");
            // HEAD asks for headers only, so the probe learns the status code without downloading
            // any of the video body.
            connection.setRequestMethod("HEAD");
            // Two seconds each for connecting and reading bound one probe at roughly four seconds,
            // so choosePlayingUrl can block for about eight seconds when both urls hang.
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(2000);

            // getResponseCode would connect on its own; calling connect first makes connection
            // failures surface as IOException from this line, caught below.
            connection.connect();
            code = connection.getResponseCode();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path once openConnection has succeeded, including after an exception,
            // so each probe releases its connection.
            if (connection != null) {
                connection.disconnect();
            }
        }

        // Logs each probed url with its code, 0 included, so failed probes are visible in the
        // debug log.
        Logger2.debug("yl", getClass().getName() + "---------------url: " + url + "\ncode: " + code);
        return code;
    }

    /**
     * Barrage
     */
    @Override
    public Observable<ZenithOnlineBarrageInfo> getBarrageInfo(long lastCommonTime) {
        // Uses a fixed barrage host when AppContext reports the test server, otherwise the host
        // configured in HostConfig.
        String api;
        if (AppContext.isTestServer()) {
            api = "http://barrage-api.example/v1/barrage/";
        } else {
            api = HostConfig.toHttpUrl("/v1/barrage/");
        }

        // lastCommonTime is never added as a request parameter. It is only passed along as a value
        // in milliseconds, and a failure waits it out as well, so a retry after an error is paced.
        return httpRequest
                .create(api)
                .get()
                .toObservable(ZenithOnlineBarrageResponse.class)
                .delay(lastCommonTime, TimeUnit.MILLISECONDS, true)
                .compose(RxSchedulers.<ZenithOnlineBarrageResponse>ioToMain())
                .compose(this.<ZenithOnlineBarrageResponse>ensureBizSucceed())
                .map(ZenithOnlineBarrageResponse::getBarrageInfo);
    }

    /**
     * Loads the self-comment list from the barrage tab endpoint with no parameters and no retries.
     * It posts no event and writes nothing; it returns only the list taken from the response.
     */
    @Override
    public Observable<List<ZenithOnlineSelfComment>> getSelfComments() {
        return httpRequest
                .create(HostConfig.toHttpUrl("/v1/barragetab/"))
                .get()
                .toObservable(ZenithOnlineSelfCommentResponse.class)
                .compose(RxSchedulers.<ZenithOnlineSelfCommentResponse>ioToMain())
                .compose(this.<ZenithOnlineSelfCommentResponse>ensureBizSucceed())
                .map(ZenithOnlineSelfCommentResponse::getSelfCommentList);
    }

    /**
     * Team
     */
    @Override
    public Observable<ZenithOnlineTeamResponse> getTeamInfo(long lastTeamVersion) {
        // lastTeamVersion is never sent as a parameter; it only delays each emission by that many
        // milliseconds, and 0 means no delay. Unlike getBarrageInfo, this delay overload does not
        // hold back errors, so a failed request reaches onError at once.
        return httpRequest
                .create(HostConfig.toHttpUrl("/v1/team/"))
                .get()
                .toObservable(ZenithOnlineTeamResponse.class)
                .delay(lastTeamVersion, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.<ZenithOnlineTeamResponse>ioToMain())
                .compose(this.<ZenithOnlineTeamResponse>ensureBizSucceed());
    }

    /**
     * Same endpoint and response type as getTeamInfo, but with no delay and no retries; the raw
     * response is returned without mapping.
     */
    @Override
    public Observable<ZenithOnlineTeamResponse> getSelfTeam() {
        return httpRequest
                .create(HostConfig.toHttpUrl("/v1/team/"))
                .get()
                .toObservable(ZenithOnlineTeamResponse.class)
                .compose(RxSchedulers.<ZenithOnlineTeamResponse>ioToMain())
                .compose(this.<ZenithOnlineTeamResponse>ensureBizSucceed());
    }

    /**
     * Question
     */
    @Override
    public Observable<ZenithOnLineQuestionInfoComb> getQuestionInfo(int lastQuestionId) {
        // Requests question lastQuestionId with 4 retries, checks that the server answered for
        // that same qid, posts the status event and then builds the comb. Because the check runs
        // first, a mismatched response throws ZenithQuestionOrAnswerNotMatchException into onError
        // and posts nothing.
        return httpRequest
                .create(HostConfig.toHttpUrl("/v1/question/"))
                .get()
                .addParameter("qid", Integer.valueOf(lastQuestionId))
                .retryTimes(4L)
                .retryDelay(1)
                .toObservable(ZenithOnLineQuestionInfoResponse.class)
                .compose(RxSchedulers.ioToMain())
                .compose(this.<ZenithOnLineQuestionInfoResponse>ensureBizSucceed())
                .doOnNext(response -> ensureQuestionMatches(lastQuestionId, response))
                .doOnNext(OnlineGameInteractor::acceptQuestionInfo)
                .map(this::toQuestionInfoComb);
    }

    /**
     * Compares the requested id with getOnLineQuestionInfo().getQid() by int value: asking for 3
     * and receiving 3 passes, receiving 4 throws. If the response has no question info or a null
     * qid, a NullPointerException is thrown instead of the mismatch exception.
     */
    static void ensureQuestionMatches(int lastQuestionId, ZenithOnLineQuestionInfoResponse response) {
        Integer questionQid = response.getOnLineQuestionInfo().getQid();
        if (lastQuestionId != questionQid.intValue()) {
            // The message carries both the expected and the actual qid, so the log shows each side
            // of the mismatch.
            throw new ZenithQuestionOrAnswerNotMatchException("[requestQuestionInfo] qid \u4e0d\u5339\u914d, \u671f\u671b: "
                    + lastQuestionId + ", \u5b9e\u9645: " + questionQid);
        }
    }

    /**
     * Posts nowTime and the game status only after ensureQuestionMatches has passed, because it
     * follows that step in the chain.
     */
    static void acceptQuestionInfo(ZenithOnLineQuestionInfoResponse response) {
        AppDispatcher.getInstance().post(new ZenithUserGameStatusEvent(response.getNowTime(),
                response.getGameUserStatus(), null));
    }

    /**
     * Besides the server data, reads the string that sendComment last stored under
     * PREFS_LAST_SHOWED_QUESTION, so the comb carries that locally saved value next to the fresh
     * question. What getString yields for a key never written is decided by SharedPrefs.
     */
    ZenithOnLineQuestionInfoComb toQuestionInfoComb(ZenithOnLineQuestionInfoResponse response) throws Exception {
        ZenithOnLineQuestionInfoComb combResult = new ZenithOnLineQuestionInfoComb(response.getNowTime());
        combResult.setOnLineQuestionInfo(response.getOnLineQuestionInfo());
        combResult.setUserGameStatus(response.getGameUserStatus());
        combResult.setGameInfo(response.getGameInfo());
        combResult.setLastSavedQuestionInfo(userPrefs.getString("PREFS_LAST_SHOWED_QUESTION"));

        return combResult;
    }

    /**
     * LookAnswer
     */
    @Override
    public Observable<ZenithOnLineQuestionLookAnswerComb> getLookAnswer(int qid) {
        // Order of the doOnNext steps matters: the qid check runs first, so a mismatched answer
        // throws before UserDao is written, before ServerTimeSync moves and before any event is
        // posted. On a match, the card is saved (with ZenithUpdateUserInfoEvent) when a user is
        // present, then the clock is synced, then the status event is posted, then the response is
        // mapped.
        return httpRequest
                .create(HostConfig.toHttpUrl("/v1/answer/"))
                .get()
                .addParameter("qid", Integer.valueOf(qid))
                .retryTimes(4L)
                .retryDelay(1)
                .toObservable(ZenithOnLineQuestionLookAnswerResponse.class)
                .compose(RxSchedulers.ioToMain())
                .compose(this.<ZenithOnLineQuestionLookAnswerResponse>ensureBizSucceed())
                .doOnNext(response -> acceptLookAnswer(qid, response))
                .doOnNext(this::saveAnswerUser)
                .doOnNext(OnlineGameInteractor::acceptLookAnswerRecord)
                .doOnNext(OnlineGameInteractor::acceptLookAnswerStats)
                .map(OnlineGameInteractor::mapLookAnswer);
    }

    /**
     * Same guard as ensureQuestionMatches, but on getOnLineQuestionAnswer(): asking for qid 5 and
     * receiving 5 passes, receiving 6 throws ZenithQuestionOrAnswerNotMatchException. A missing
     * answer object or a null qid throws NullPointerException instead.
     */
    static void acceptLookAnswer(int qid, ZenithOnLineQuestionLookAnswerResponse response) {
        Integer answerQid = response.getOnLineQuestionAnswer().getQid();
        if (qid != answerQid.intValue()) {
            throw new ZenithQuestionOrAnswerNotMatchException("[requestAnswerLookInfo] qid \u4e0d\u5339\u914d, \u671f\u671b: "
                    + qid + ", \u5b9e\u9645: " + answerQid);
        }
    }

    /**
     * Second of the two clock syncs in this class; it runs only after the qid check and the user
     * save have succeeded.
     */
    static void acceptLookAnswerRecord(ZenithOnLineQuestionLookAnswerResponse response) {
        ServerTimeSync.getInstance().sync(response.getNowTime());
    }

    /**
     * Posted after the clock sync, so listeners get a status whose nowTime ServerTimeSync has
     * already seen.
     */
    static void acceptLookAnswerStats(ZenithOnLineQuestionLookAnswerResponse response) {
        AppDispatcher.getInstance().post(new ZenithUserGameStatusEvent(response.getNowTime(),
                response.getGameUserStatus(), null));
    }

    /**
     * Unlike mapDoAnswer, carries the user, the answer and the game info, but no business code.
     */
    static ZenithOnLineQuestionLookAnswerComb mapLookAnswer(ZenithOnLineQuestionLookAnswerResponse response) {
        ZenithOnLineQuestionLookAnswerComb comb = new ZenithOnLineQuestionLookAnswerComb(response.getNowTime());
        comb.setUserGameStatus(response.getGameUserStatus());
        comb.setUser(response.getUser());
        comb.setOnLineQuestionLookAnswer(response.getOnLineQuestionAnswer());
        comb.setGameInfo(response.getGameInfo());
        return comb;
    }

    /**
     * Only a non-null user triggers the card update and ZenithUpdateUserInfoEvent; a response
     * without a user leaves storage untouched and posts nothing. The event follows updateCard, so
     * if updateCard throws, no event is posted and the stream errors.
     */
    void saveAnswerUser(ZenithOnLineQuestionLookAnswerResponse response) throws Exception {
        if (null != response.getUser()) {
            userRepository.updateCard(response.getUser().getCard(), response.getUser().getUserId());
            AppDispatcher.getInstance().post(new ZenithUpdateUserInfoEvent());
        }
    }

    /**
     * Fetches game info through resultTransformer rather than ioToMain, with no retries, and pairs
     * the game info with nowTime. This path posts no event and writes nothing.
     */
    @Override
    public Observable<ResultComb<ZenithGameInfo>> getGameInfo() {
        return httpRequest
                .create(HostConfig.toHttpUrl("/v1/gameinfo"))
                .get()
                .toObservable(ZenithGameInfoResponse.class)
                .compose(RxSchedulers.<ZenithGameInfoResponse>resultTransformer())
                .compose(this.<ZenithGameInfoResponse>ensureBizSucceed())
                .map(OnlineGameInteractor::mapGameInfo);
    }

    static ResultComb<ZenithGameInfo> mapGameInfo(ZenithGameInfoResponse response) {
        // Only gameInfo and nowTime survive; the response's other fields are dropped.
        return new ResultComb<>(response.getGameInfo(), response.getNowTime());
    }

    /**
     * Calls the win endpoint with 4 retries. On success it saves the returned user's card and
     * account and posts ZenithUpdateUserInfoEvent, then posts the status event, then maps to an
     * OnlineFlowComb.
     */
    @Override
    public Observable<OnlineFlowComb> getOnlineStatus() {
        // Runs when the Observable is built, before and regardless of any subscription.
        Logger2.debug("yl", getClass().getName() + "---------------requestWin");
        return httpRequest
                .create(HostConfig.toHttpUrl("/v1/win/"))
                .get()
                .retryTimes(4L)
                .retryDelay(1)
                .toObservable(ZenithOnLineWinResponse.class)
                .compose(RxSchedulers.<ZenithOnLineWinResponse>resultTransformer())
                .compose(this.<ZenithOnLineWinResponse>ensureBizSucceed())
                .doOnNext(this::saveWinUser)
                .doOnNext(OnlineGameInteractor::acceptWinStats)
                .map(OnlineGameInteractor::mapWin);
    }

    /**
     * Posted after saveWinUser, so any user-info update event precedes this status event.
     */
    static void acceptWinStats(ZenithOnLineWinResponse response) {
        AppDispatcher.getInstance().post(new ZenithUserGameStatusEvent(response.getNowTime(),
                response.getGameUserStatus(), null));
    }

    /**
     * Copies game info, user info, flow duration and game status; nowTime goes through the
     * constructor.
     */
    static OnlineFlowComb mapWin(ZenithOnLineWinResponse response) {
        OnlineFlowComb flowComb = new OnlineFlowComb(response.getNowTime());
        flowComb.setGameInfo(response.getGameInfo());
        flowComb.setUserInfo(response.getUserInfo());
        flowComb.setFlowDuration(response.getFlowDuration());
        flowComb.setUserGameStatus(response.getGameUserStatus());
        return flowComb;
    }

    /**
     * Writes the card and then the account for the same user id, then posts one
     * ZenithUpdateUserInfoEvent; a null userInfo skips all three. If updateCard throws,
     * updateAccount and the event are skipped and the error ends the stream.
     */
    void saveWinUser(ZenithOnLineWinResponse response) throws Exception {
        if (null != response.getUserInfo()) {
            userRepository.updateCard(response.getUserInfo().getCard(), response.getUserInfo().getUserId());
            userRepository.updateAccount(response.getUserInfo().getAccount(), response.getUserInfo().getUserId());

            AppDispatcher.getInstance().post(new ZenithUpdateUserInfoEvent());
        }
    }

    /**
     * Winner
     */
    @Override
    public Observable<OnlineWinnerComb> getWinnerInfo() {
        // Fetches the winner list with 4 retries through resultTransformer, posts an event
        // carrying only nowTime, then builds the comb.
        return httpRequest
                .create(HostConfig.toHttpUrl("/v1/winner/"))
                .get()
                .retryTimes(4L)
                .retryDelay(1)
                .toObservable(ZenithOnLineWinnerResponse.class)
                .compose(RxSchedulers.<ZenithOnLineWinnerResponse>resultTransformer())
                .compose(this.<ZenithOnLineWinnerResponse>ensureBizSucceed())
                .doOnNext(OnlineGameInteractor::acceptWinner)
                .map(this::toWinnerComb);
    }

    /**
     * Unlike the other status posts, this one sends null for the game status too, although the
     * response offers getUserGameStatus; only nowTime reaches listeners.
     */
    static void acceptWinner(ZenithOnLineWinnerResponse response) {
        AppDispatcher.getInstance().post(new ZenithUserGameStatusEvent(response.getNowTime(),
                null, null));
    }

    /**
     * The comb carries the server's game status even though the event above did not.
     */
    OnlineWinnerComb toWinnerComb(ZenithOnLineWinnerResponse response) throws Exception {
        OnlineWinnerComb combResult = new OnlineWinnerComb(response.getNowTime());
        combResult.setFlowDuration(response.getOnLineFlowDuration());
        combResult.setWinnerList(response.getWinnerList());
        combResult.setUserGameStatus(response.getUserGameStatus());
        combResult.setGameInfo(response.getGameInfo());
        // Reads the string that deleteComment stored under PREFS_WINNER_SHOWED_STATUS, so the comb
        // pairs server winner data with that locally saved value.
        combResult.setRemark(userPrefs.getString("PREFS_WINNER_SHOWED_STATUS"));

        return combResult;
    }

    /**
     * Makes no request: it writes value to userPrefs under PREFS_LAST_SHOWED_QUESTION inside a
     * chain composed with ioToIo, then completes without emitting, because the flatMap target is
     * always empty. Callers can only wait for onComplete or onError.
     */
    @Override
    public Observable<Void> sendComment(String value) {
        // A null value fails here, since RxJava 2 rejects null in Observable.just with a
        // NullPointerException, so nothing is stored.
        return Observable.just(value)
                .compose(RxSchedulers.ioToIo())
                .doOnNext(emitted -> storeQuestionShowed(value, emitted))
                .flatMap(OnlineGameInteractor::mapWinnerName);
    }

    /**
     * Maps each item to an empty Observable, turning the chain into a completion signal with no
     * values, which fits the Observable<Void> return type.
     */
    static Observable<Void> mapWinnerName(String emitted) {
        return Observable.empty();
    }

    /**
     * Both parameters hold the same string, since the lambda passes value and the item that
     * Observable.just(value) emitted; only the first is written, and toQuestionInfoComb reads it
     * back.
     */
    void storeQuestionShowed(String o, String value) throws Exception {
        userPrefs.putString("PREFS_LAST_SHOWED_QUESTION", o).commit();
    }

    /**
     * Same shape as sendComment, but stores under PREFS_WINNER_SHOWED_STATUS, which toWinnerComb
     * reads; it makes no request, completes empty, and fails at Observable.just when value is
     * null.
     */
    @Override
    public Observable<Void> deleteComment(String value) {
        return Observable.just(value)
                .compose(RxSchedulers.ioToIo())
                .doOnNext(emitted -> storeWinnerShowed(value, emitted))
                .flatMap(OnlineGameInteractor::resolveWinnerName);
    }

    /**
     * Like mapWinnerName, yields an empty Observable, so deleteComment only signals completion.
     */
    static Observable<Void> resolveWinnerName(String emitted) {
        return Observable.empty();
    }

    /**
     * Both parameters hold the same string; only the first is committed, under the key
     * toWinnerComb reads as its remark.
     */
    void storeWinnerShowed(String o, String value) throws Exception {
        userPrefs.putString("PREFS_WINNER_SHOWED_STATUS", o).commit();
    }

    /**
     * Test json
     */

    private String mockGameInfoJson() {
        // Sample game-info body as a JSON string literal: a gameInfo object, a userGameStatus
        // object and top-level code, sysCode, msg and nowTime. Its gameStartTime is 5000 above
        // videoStartTime, and its time values have 13 digits, while the other samples use 10-digit
        // nowTime values, so the samples are not on one scale.
        return "{\n" +
                "\t\"gameInfo\": {\n" +
                "\t\t\"gameStatus\": 0,\n" +
                "\t\t\"videoStartTime\": 1515670200000,\n" +
                "\t\t\"gameStartTime\": 1515670205000,\n" +
                "\t\t\"countDownTime\": 1515669600000,\n" +
                "\t\t\"gameReward\": \"50000\",\n" +
                "\t\t\"lastReward\": 50000,\n" +
                "\t\t\"lastWinNum\": 0,\n" +
                "\t\t\"lastVideoStartTime\": 1515583800000\n" +
                "\t},\n" +
                "\t\"userGameStatus\": {\n" +
                "\t\t\"userStatus\": 3,\n" +
                "\t\t\"desc\": \"来迟了\"\n" +
                "\t},\n" +
                "\t\"code\": 0,\n" +
                "\t\"sysCode\": 0,\n" +
                "\t\"msg\": \"success\",\n" +
                "\t\"nowTime\": 1515669555000\n" +
                "}";
    }

    /**
     * Sample timeline body with videoUrl, duration 840000, a timeline array, gameInfo,
     * userGameStatus, code, msg and nowTime. Every timeend stays below the duration, the largest
     * being 830000.
     */
    private String mockTimelineJson() {
        // Questions 1 to 12 each have a type 0 and a type 1 entry, and in all 24 of them
        // timeRequestStart is exactly 5000 below timestart; for example, qid 1 type 0 has 82000,
        // 87000 and 97000. Type 0 windows span 10000, and type 1 windows span 5000 except for qid
        // 6, at 2000. The last two entries have qid 0 with types 2 and 3 and do not follow the
        // 5000 offset.
        return "{\n" +
                "  \"videoUrl\": \"http://vod.example/uploads/20180106/sample.mp4?t=1515340638&k=SIGN_KEY_PLACEHOLDER\",\n" +
                "  \"duration\": 840000,\n" +
                "  \"timeline\": [\n" +
                "    {\n" +
                "      \"qid\": 1,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 82000,\n" +
                "      \"timestart\": 87000,\n" +
                "      \"timeend\": 97000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 1,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 117000,\n" +
                "      \"timestart\": 122000,\n" +
                "      \"timeend\": 127000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 2,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 142000,\n" +
                "      \"timestart\": 147000,\n" +
                "      \"timeend\": 157000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 2,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 177000,\n" +
                "      \"timestart\": 182000,\n" +
                "      \"timeend\": 187000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 3,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 202000,\n" +
                "      \"timestart\": 207000,\n" +
                "      \"timeend\": 217000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 3,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 237000,\n" +
                "      \"timestart\": 242000,\n" +
                "      \"timeend\": 247000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 4,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 262000,\n" +
                "      \"timestart\": 267000,\n" +
                "      \"timeend\": 277000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 4,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 297000,\n" +
                "      \"timestart\": 302000,\n" +
                "      \"timeend\": 307000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 5,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 322000,\n" +
                "      \"timestart\": 327000,\n" +
                "      \"timeend\": 337000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 5,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 357000,\n" +
                "      \"timestart\": 362000,\n" +
                "      \"timeend\": 367000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 6,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 382000,\n" +
                "      \"timestart\": 387000,\n" +
                "      \"timeend\": 397000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 6,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 420000,\n" +
                "      \"timestart\": 425000,\n" +
                "      \"timeend\": 427000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 7,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 442000,\n" +
                "      \"timestart\": 447000,\n" +
                "      \"timeend\": 457000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 7,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 477000,\n" +
                "      \"timestart\": 482000,\n" +
                "      \"timeend\": 487000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 8,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 502000,\n" +
                "      \"timestart\": 507000,\n" +
                "      \"timeend\": 517000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 8,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 537000,\n" +
                "      \"timestart\": 542000,\n" +
                "      \"timeend\": 547000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 9,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 562000,\n" +
                "      \"timestart\": 567000,\n" +
                "      \"timeend\": 577000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 9,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 597000,\n" +
                "      \"timestart\": 602000,\n" +
                "      \"timeend\": 607000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 10,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 622000,\n" +
                "      \"timestart\": 627000,\n" +
                "      \"timeend\": 637000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 10,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 657000,\n" +
                "      \"timestart\": 662000,\n" +
                "      \"timeend\": 667000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 11,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 682000,\n" +
                "      \"timestart\": 687000,\n" +
                "      \"timeend\": 697000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 11,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 717000,\n" +
                "      \"timestart\": 722000,\n" +
                "      \"timeend\": 727000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 12,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 742000,\n" +
                "      \"timestart\": 747000,\n" +
                "      \"timeend\": 757000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 12,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 777000,\n" +
                "      \"timestart\": 782000,\n" +
                "      \"timeend\": 787000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 0,\n" +
                "      \"type\": 2,\n" +
                "      \"timeRequestStart\": 15000,\n" +
                "      \"timestart\": 807000,\n" +
                "      \"timeend\": 810000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 0,\n" +
                "      \"type\": 3,\n" +
                "      \"timeRequestStart\": 5000,\n" +
                "      \"timestart\": 827000,\n" +
                "      \"timeend\": 830000\n" +
                "    }\n" +
                "  ],\n" +
                "  \"gameInfo\": {\n" +
                "    \"gameStatus\": 2,\n" +
                "    \"gameTime\": 1515336960,\n" +
                "    \"gameReward\": \"100\"\n" +
                "  },\n" +
                "  \"userGameStatus\": {\n" +
                "    \"userStatus\": 0,\n" +
                "    \"desc\": \"未登录\"\n" +
                "  },\n" +
                "  \"code\": 0,\n" +
                "  \"msg\": \"success\",\n" +
                "  \"nowTime\": 1515338838\n" +
                "}";
    }

    /**
     * Sample barrage body: a barrage object with onlineNum 5000 and a list of 100 entries, plus
     * gameInfo, userGameStatus, code, msg and nowTime.
     */
    private String mockBarrageJson() {
        // Each list entry has a null nickname, and the speak values run as the strings "1" to
        // "100" in order, so the position of any entry can be read from its text.
        return "{\n" +
                "    \"barrage\": {\n" +
                "        \"onlineNum\": 5000,\n" +
                "        \"list\": [\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"1\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"2\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"3\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"4\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"5\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"6\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"7\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"8\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"9\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"10\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"11\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"12\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"13\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"14\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"15\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"16\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"17\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"18\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"19\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"20\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"21\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"22\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"23\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"24\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"25\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"26\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"27\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"28\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"29\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"30\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"31\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"32\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"33\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"34\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"35\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"36\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"37\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"38\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"39\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"40\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"41\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"42\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"43\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"44\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"45\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"46\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"47\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"48\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"49\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"50\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"51\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"52\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"53\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"54\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"55\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"56\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"57\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"58\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"59\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"60\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"61\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"62\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"63\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"64\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"65\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"66\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"67\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"68\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"69\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"70\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"71\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"72\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"73\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"74\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"75\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"76\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"77\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"78\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"79\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"80\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"81\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"82\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"83\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"84\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"85\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"86\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"87\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"88\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"89\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"90\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"91\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"92\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"93\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"94\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"95\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"96\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"97\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"98\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"99\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"100\"\n" +
                "            }\n" +
                "        ]\n" +
                "    },\n" +
                "    \"gameInfo\": {\n" +
                "        \"gameStatus\": 1,\n" +
                "        \"gameTime\": 1515232801,\n" +
                "        \"gameReward\": \"100\"\n" +
                "    },\n" +
                "    \"userGameStatus\": {\n" +
                "        \"userStatus\": 0,\n" +
                "        \"desc\": \"未登录\"\n" +
                "    },\n" +
                "    \"code\": 0,\n" +
                "    \"msg\": \"success\",\n" +
                "    \"nowTime\": 1515321175\n" +
                "}";
    }

    /**
     * Sample team body: a team array of three members, each with nickname and logo, plus code, msg
     * and nowTime. Unlike the other samples, it has no gameInfo or userGameStatus object.
     */
    private String mockTeamJson() {
        // Each logo path differs from the next only in its first number, 1 to 3, matching the
        // member's position in the array.
        return "{\n" +
                "    \"team\": [\n" +
                "        {\n" +
                "            \"nickname\": \"玩家一\",\n" +
                "            \"logo\": \"http://avatar.example/logo/1/0\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"nickname\": \"玩家二\",\n" +
                "            \"logo\": \"http://avatar.example/logo/2/0\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"nickname\": \"玩家三\",\n" +
                "            \"logo\": \"http://avatar.example/logo/3/0\"\n" +
                "        }\n" +
                "    ],\n" +
                "    \"code\": 0,\n" +
                "    \"msg\": \"success\",\n" +
                "    \"nowTime\": 1514736000\n" +
                "}";
    }

}
