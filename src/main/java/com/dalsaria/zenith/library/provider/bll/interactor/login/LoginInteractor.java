/*
 * Implements the user interactor's login and account calls as RxJava Observables. Local reads go
 * through the injected DAO and shared preferences, remote calls go through the injected HTTP
 * builder, and QR codes are drawn into bitmaps with ZXing. Server responses mostly pass through
 * ensureBizSucceed from RxHelper before mapping, and several chains then write results back:
 * fetched users go to the DAO and the team mode goes to global preferences. The key
 * PREFS_GLOBAL_USER_ID is shared by the local user read and the user-switch check, and
 * PREFS_TEAM_MODE links the remote team-mode fetch to the local status read.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.dalsaria.xlog.Logger2;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.provider.bll.app.AppContext;
import com.dalsaria.zenith.library.provider.bll.app.device.DeviceInfo;
import com.dalsaria.zenith.library.provider.bll.event.ZenithSwitchUserEvent;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.LoginQrComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.QrCodeComb;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.rx.RxHelper;
import com.dalsaria.zenith.library.provider.bll.interactor.user.CurrentUserHolder;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.dao.user.UserDao;
import com.dalsaria.zenith.library.provider.dal.net.http.api.HostConfig;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNetLoginQr;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithNetLoginQrResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithTeamModeResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithUserInfoResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithVisitorAwardResponse;
import com.dalsaria.zenith.library.provider.dal.prefs.SharedPrefs;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.provider.support.bus.ZenithEventBus;
import com.dalsaria.zenith.library.provider.util.CommonUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

import javax.inject.Inject;
import javax.inject.Named;

import io.reactivex.ObservableSource;
import io.reactivex.annotations.Nullable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class LoginInteractor extends RxHelper implements UserInteractor {
    private static final String TAG = LoginInteractor.class.getSimpleName();

    @Inject
    UserDao userDao;
    @Inject
    @Named("PREFS_USER")
    SharedPrefs userPrefs;
    /**
     * Holds the current user id under PREFS_GLOBAL_USER_ID and the team mode under
     * PREFS_TEAM_MODE, shared between the local reads and the login and team-mode calls.
     */
    @Inject
    @Named("PREFS_GLOBAL")
    SharedPrefs globalPrefs;
    /**
     * Source of the logged-in flag and of the token embedded in the invite QR code.
     */
    @Inject
    CurrentUserHolder session;
    @Inject
    com.wangjie.dal.request.http.builder.HttpRequestBuilder httpClient;

    public LoginInteractor() {
        //别删，不然拿不到httpClient
        getSecondaryStore().inject(this);
    }

    @Override
    public Observable<ZenithUser> getLocalUser() {
        // fromCallable defers the preference and database read until subscription and runs it on
        // the db scheduler.
        return fromCallable(this::readLocalUser)
                .subscribeOn(RxSchedulers.db());
    }

    /**
     * Never returns null: a missing stored id and a missing database row both fall back to the
     * shared USER_NOT_LOGIN instance.
     */
    ZenithUser readLocalUser() throws Throwable {
        // ZenithUser.USER_NOT_LOGIN_USER_ID marks "no user id stored"
        long usreId = globalPrefs.getLong("PREFS_GLOBAL_USER_ID", ZenithUser.USER_NOT_LOGIN_USER_ID);
        ZenithUser user = null;
        // Skips the database when no id is stored, so with nothing saved USER_NOT_LOGIN is
        // returned without a query.
        if (ZenithUser.USER_NOT_LOGIN_USER_ID != usreId) {
            user = userDao.findByUserId(usreId);
        }

        if (user == null) {
            user = ZenithUser.USER_NOT_LOGIN;
        }

        return user;
    }

    @Override
    public Observable<ZenithUser> getRemoteUser() {
        Logger2.debug("yl",getClass().getName()+"------------------requestCurrentUserInfoFromNet");
        // Posts to /v1/userinfo/ with up to four retries at a retry delay of 1, then checks
        // business success, rebases HpUpTime onto the local clock and stores the user.
        return httpClient
                .create(HostConfig.toHttpUrl("/v1/userinfo/"))
                .post()
                .retryTimes(4L)
                .retryDelay(1)
                .toObservable(ZenithUserInfoResponse.class)
                .compose(RxSchedulers.io())
                .compose(ensureBizSucceed())
                .map(it -> {
                    ZenithUserInfoResponse response = (ZenithUserInfoResponse) it;
                    ZenithUser user = response.getUserInfo();
                    if (user != null && user.getHpUpTime() != null && response.getNowTime() != null) {
                        // Keeps HpUpTime's distance from the server's nowTime but measures it from
                        // the local clock: with nowTime 10000, HpUpTime 7000 and a local time of
                        // 50000, HpTime becomes 50000 - 3000 = 47000, which holds even when the
                        // device clock differs from the server's.
                        user.setHpTime(System.currentTimeMillis() - (response.getNowTime() - user.getHpUpTime()));
                    }
                    return user;
                })
                .doOnNext(this::saveUser2);
    }

    /**
     * Void wrapper so saveUser fits doOnNext; saveUser logs and swallows DAO errors, so a failed
     * save never fails the remote fetch.
     */
    void saveUser2(ZenithUser user) throws Exception {
        saveUser(user);
    }

    @Override
    public boolean saveUser(ZenithUser user) {
        boolean ok = false;
        try {
            userDao.save(user);
            ok = true;
        } catch (Exception e) {
            Log.e(TAG, "requestSaveLoginInfoSync:", e);
        }
        return ok;
    }

    @Override
    public Observable<QrCodeComb> getQrCode(String authid, String mac) {
        // The bitmap is built inside create, so the encoding work runs on whichever thread
        // subscribes.
        return Observable.create(emitter -> buildQrCodeBitmap(authid,mac,emitter));
    }

    /**
     * Encodes the login URL as a 449 by 449 QR code with a one-module margin and emits it together
     * with the URL text; a WriterException from encoding goes to onError.
     */
    void buildQrCodeBitmap(String authid, String mac, ObservableEmitter emitter) throws Exception {
        try {
            int width = 449;
            int height = 449;
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            final String str = buildLoginUrl(authid,mac);
            BitMatrix matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, width, height, hints);
            Logger2.error(TAG, "url_login_qr_code:" + str);
            // Row-major ARGB buffer: pixel (x=3, y=2) lands at index 2 * 449 + 3 = 901; set
            // modules become opaque black and the rest opaque white.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            emitter.onNext(new QrCodeComb(bitmap, str));
        } catch (WriterException e) {
            emitter.onError(e);
        }
    }

    /**
     * Builds the login page URL with authid, deviceid (the caller's mac), the app channel and a
     * fixed vname of 1.0; Uri.Builder percent-encodes each value.
     */
    private String buildLoginUrl(String authid, String mac) {
        String channel = AppContext.getInstance().getAppInfo().getChannel();
        Uri.Builder builder = Uri.parse(HostConfig.withHttpBase("/user/login/")).buildUpon();
        builder.appendQueryParameter("authid", authid);
        builder.appendQueryParameter("deviceid", mac);
        builder.appendQueryParameter("channel", channel);
        builder.appendQueryParameter("vname", "1.0");
        return builder.build().toString();
    }

    @Override
    public Observable<LoginQrComb> getLoginQr(String authid) {
        // Asks the server for a login QR for authid and the app channel, then pairs the result
        // with a locally built login URL.
        return httpClient
                .create(HostConfig.withHttpBase("/wxapi/login/")).post()
                .addParameter("authid", authid)
                .addParameter("channel", AppContext.getInstance().getAppInfo().getChannel())
                .toObservable(ZenithNetLoginQrResponse.class)
                .subscribeOn(RxSchedulers.network())
                .compose(ensureBizSucceed())
                .map(it -> ((ZenithNetLoginQrResponse) it).getNetLoginQr())
                .map(netLoginQr -> toLoginQrResult(authid, netLoginQr));
    }

    LoginQrComb toLoginQrResult(String authId, ZenithNetLoginQr netLoginQr) throws Exception {
        LoginQrComb loginQrData = new LoginQrComb();
        loginQrData.setQr(netLoginQr);
        // Takes the deviceid parameter from DeviceInfo, whereas getQrCode takes it from its
        // caller.
        loginQrData.setText(buildLoginUrl(authId, DeviceInfo.getInstance().getDeviceId()));
        return loginQrData;
    }

    @Override
    public Observable<ZenithUser> loginWithCode(int type, String value) {
        String key = "";
        // Picks the request parameter from the type: 0 sends the value as authid, 1 sends it as
        // code, and 2 sends visit=1 and ignores the given value; any other type leaves the key
        // empty and the value null.
        switch (type) {
            case 2:
                key = "visit";
                value = "1";
                break;
            case 1:
                key = "code";
                break;
            case 0:
                key = "authid";
                break;
            default:
                value = null;
                break;
        }
        Logger2.debug("yl",getClass().getName()+"---------------请求用户数据");

        // Unlike getRemoteUser, this chain saves nothing; after mapping to the user it moves to
        // the db scheduler, so the preference read in switchUserIfChanged runs off the network
        // thread.
        return httpClient.create(HostConfig.withHttpBase("/v1/login/"))
                .addParameter(key, value)
                .post()
                .c("excludeToken", true)
                .toObservable(ZenithUserInfoResponse.class)
                .subscribeOn(RxSchedulers.network())
                .compose(ensureBizSucceed())
                .map(it -> ((ZenithUserInfoResponse) it).getUserInfo())
                .observeOn(RxSchedulers.db())
                .doOnNext(this::switchUserIfChanged);
    }

    /**
     * Compares the stored global user id with the new user's id and posts ZenithSwitchUserEvent
     * only when they differ; it reads the stored id but does not update it.
     */
    void switchUserIfChanged(ZenithUser user) throws Exception {
        long oldUserId = globalPrefs.getLong("PREFS_GLOBAL_USER_ID", ZenithUser.USER_NOT_LOGIN_USER_ID);
        Logger2.debug("yl",getClass().getName()+"-------------"+oldUserId);

        if (oldUserId != user.getUserId()) {
            ZenithEventBus.getInstance().post(new ZenithSwitchUserEvent(user));
        }
    }

    @Override
    public boolean isUserLoggedIn() {
        return session.isLoggedIn();
    }

    @Nullable
    @Override
    public String getDefaultText() {
        // The session token is also used as the token parameter of the invite QR code.
        return session.getToken();
    }

    @Override
    public Observable<Bitmap> createQrBitmap(int width, int height) {
         return Observable.create(emitter -> buildInviteQrBitmap(width,height,emitter));
    }

    /**
     * Encodes an invite URL carrying the current token and the application channel at the caller's
     * width and height, using the same black-on-white row-major fill as buildQrCodeBitmap; a
     * WriterException goes to onError.
     */
    void buildInviteQrBitmap(int width, int height, ObservableEmitter emitter) throws Exception{
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            Uri.Builder builder = Uri.parse(HostConfig.withHttpBase("/user/invite/")).buildUpon();
            builder.appendQueryParameter("token", getDefaultText());
            // This channel comes from ZenithApplication, while the login URLs read it from
            // AppContext.
            builder.appendQueryParameter("channel", ZenithApplication.instance.getChannel());
            String str = builder.build().toString();
            BitMatrix matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            emitter.onNext(bitmap);
        } catch (WriterException e) {
            emitter.onError(e);
        }
    }

    @Override
    public Observable<ZenithUser> getUserByName(String spUserName) {
        // Sends a GET to /v1/code/ with the given name as invitecode and applies the same HpTime
        // rebasing as getRemoteUser, but does not save the user.
        return httpClient.create(HostConfig.withHttpBase("/v1/code/")).addParameter("invitecode", spUserName)
                .get()
                .toObservable(ZenithUserInfoResponse.class)
                .subscribeOn(RxSchedulers.network())
                .compose(ensureBizSucceed())
                .map(it -> {
                    ZenithUserInfoResponse response = ((ZenithUserInfoResponse) it);
                    ZenithUser user = response.getUserInfo();
                    if (user != null && user.getHpUpTime() != null && response.getNowTime() != null) {
                        user.setHpTime(System.currentTimeMillis() - (response.getNowTime() - user.getHpUpTime()));
                    }
                    return user;
                });
    }

    @Override
    public Observable<Boolean> isSupported() {
        // A response that passes ensureBizSucceed is replaced by an empty Observable, so
        // subscribers see only completion or an error, never a value.
        return httpClient.create(HostConfig.withHttpBase("/user/logout")).post().toObservable(ZenithBaseHttpResponse.class)
                .subscribeOn(RxSchedulers.network())
                .compose(ensureBizSucceed()).flatMap(it-> Observable.empty());
    }

    @Override
    public Observable<Integer> getCount() {
        // Fetches the team mode and, through saveTeamMode, stores it before emitting it.
        return httpClient.create(HostConfig.withHttpBase("/v1/teamon/")).post()
                .toObservable(ZenithTeamModeResponse.class)
                .subscribeOn(RxSchedulers.network())
                .compose(ensureBizSucceed())
                .map(it->saveTeamMode((ZenithTeamModeResponse)it));
    }
    Integer saveTeamMode(ZenithTeamModeResponse it)throws  Exception{
        int mode = it.getTeamMode();
        // Stored under the same key that readLocalTeamMode reads, so getStatus reflects the last
        // fetched mode.
        globalPrefs.putInt("PREFS_TEAM_MODE", mode).commit();
        return mode;
    }
    @Override
    public Observable<ZenithBaseHttpResponse> getHttpResponse() {
        // Skips ensureBizSucceed; instead any message other than "success" is thrown as a
        // RuntimeException carrying that message, which ends the stream with an error.
        return httpClient.create(HostConfig.withHttpBase("/user/sync")).post()
                .toObservable(ZenithBaseHttpResponse.class)
                .doOnNext(it -> {
                    ZenithBaseHttpResponse response = (ZenithBaseHttpResponse) it;
                    if (!CommonUtil.equal(response.getMessage(), "success")) {
                        throw new RuntimeException(response.getMessage());
                    }
                })
                .subscribeOn(RxSchedulers.network());
    }

    @Override
    public Observable<Integer> getStatus() {
        // defer reads the preference at each subscription rather than when getStatus is called,
        // and yields 0 while no mode has been stored.
        return Observable.defer(this::readLocalTeamMode)
                .compose(RxSchedulers.main());
    }
    ObservableSource readLocalTeamMode ()throws Exception{
        return Observable.just(globalPrefs.getInt("PREFS_TEAM_MODE", 0));
    }
    @Override
    public Observable<Float> getProgress() {
        // Emits the account value from the visitor-info response, passing 0f to getAccount.
        return httpClient.create(HostConfig.withHttpBase("/user/visitinfo/")).post()
                .toObservable(ZenithVisitorAwardResponse.class)
                .subscribeOn(RxSchedulers.network())
                .compose(ensureBizSucceed())
                .map(it-> ((ZenithVisitorAwardResponse) it).getAccount(0f));
    }

    /**
     * Returns a fixed JSON document shaped like a user-info response.
     */
    private String getMockUserJson() {
        String des = "{\n" +
                "\t\"userInfo\": {\n" +
                "\t\t\"userId\": \"4815\",\n" +
                "\t\t\"token\": \"TOKEN_PLACEHOLDER\",\n" +
                "\t\t\"logo\": \"http:\\/\\/wx.qlogo.cn\\/mmopen\\/vi_32\\/sample_avatar\\/132\",\n" +
                "\t\t\"nickname\": \"sample_user\",\n" +
                "\t\t\"mobile\": \"\",\n" +
                "\t\t\"alipay\": \"\",\n" +
                "\t\t\"aliname\": \"\",\n" +
                "\t\t\"account\": null,\n" +
                "\t\t\"invitecode\": \"27B4E\",\n" +
                "\t\t\"card\": 2,\n" +
                "\t\t\"inviteUsed\": false,\n" +
                "\t\t\"rank\": 0,\n" +
                "\t\t\"correctRank\": 0,\n" +
                "\t\t\"allRank\": 0\n" +
                "\t},\n" +
                "\t\"code\": 0,\n" +
                "\t\"msg\": \"success\",\n" +
                "\t\"nowTime\": 1516160083000\n" +
                "}";
        return des;
    }
}
