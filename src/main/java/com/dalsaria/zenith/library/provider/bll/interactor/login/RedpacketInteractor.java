/*
 * Calls the red packet match endpoints for the current room, for the members after a question, and
 * for the match result. Every reply arrives as an encrypted wrapper: its key field is decrypted
 * with a fixed cipher key, the recovered string then serves as the key that decrypts the value
 * field, and Gson parses the plain JSON into the endpoint's response type. Small mapper classes
 * route each flatMap back to the matching decrypt method here. Only then are the scheduler and
 * business check applied, and the member and room streams get a final map that reshapes the
 * result.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.xlog.Logger2;
import com.dalsaria.zenith.library.crypto.CipherUtil;
import com.dalsaria.zenith.library.crypto.DesCipher;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.redpacket.RedpacketGeneralInfoComb;
import com.dalsaria.zenith.library.provider.bll.interactor.rx.RxHelper;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.match.ZenithRedpacketMember;
import com.dalsaria.zenith.library.provider.dal.net.http.api.HostConfig;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpEncryptResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.match.ZenithRedpacketGeneralInfoResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.match.ZenithRedpacketMemberResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.match.ZenithRedpacketResultResponse;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.wangjie.dal.request.core.http.HttpRequestBuilder;
import com.wangjie.dal.request.gson.GsonHelper;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * 红包赛比赛
 */
public class RedpacketInteractor extends RxHelper implements com.dalsaria.zenith.library.provider.bll.interactor.explain.RedpacketInteractor {
    public static final String TAG = RedpacketInteractor.class.getSimpleName();
    @Inject
    HttpRequestBuilder httpRequest;

    public RedpacketInteractor() {
        // Injects httpRequest during construction, so the request methods can use it straight
        // away.
        this.getSecondaryStore().inject(this);
    }

    @Override
    public Observable<List<ZenithRedpacketMember>> getRedpacketMembers(String questionId, String roomNumber, long score) {
        // Sends roomno, qid and score with a timeout value of 8 and decrypts the reply in flatMap.
        // Only then are the io scheduler and ensureBizSucceed applied, so the business check sees
        // the parsed member response rather than the encrypted wrapper. RedpacketMembersExtractor
        // finally reduces the response to the member list.
        return httpRequest.create(HostConfig.buildApiUrl("/v2/member/"))
                .addParameter("roomno", roomNumber)
                .addParameter("qid", questionId)
                .addParameter("score", score)
                .setTimeout(8L)
                .observable(ZenithBaseHttpEncryptResponse.class)
                .flatMap(RedpacketMemberMapper.create(this))
                .compose(RxSchedulers.io())
                .compose(ensureBizSucceed())
                .map(RedpacketMembersExtractor.getInstance())
                ;
    }

    /**
     * Called through RedpacketMemberMapper; anything thrown here, such as a Gson parse error on
     * malformed JSON, becomes an error of the stream via flatMap.
     */
    io.reactivex.ObservableSource decryptMembers(ZenithBaseHttpEncryptResponse response) throws Exception {
        // The response key is decrypted with the fixed cipher key, whose bytes also serve as the
        // second DesCipher argument in both steps; the plain key then decrypts the value.
        String decrypedKey = new DesCipher(getCipherKey(), getCipherKey().getBytes()).decrypt(response.getKey());
        DesCipher cipher = new DesCipher(decrypedKey, getCipherKey().getBytes());
        String value = cipher.decrypt(response.getValue());
        Logger2.debug(TAG, "requestCurrentMemberInfo:" + value);
        ZenithRedpacketMemberResponse result = GsonHelper.getGson().fromJson(value, ZenithRedpacketMemberResponse.class);
        // Wrapped in Observable.just because flatMap needs an ObservableSource, so exactly one
        // item is emitted per reply.
        return Observable.just(result);
    }


    @Override
    public Observable<ZenithRedpacketResultResponse> getRedpacketResult(String roomKey, String roomNumber, long score) {
        // Sends roomno, roomkey and score without setting a timeout, and emits the whole decrypted
        // result response after the business check, with no final map.
        return httpRequest.create(HostConfig.buildApiUrl("/v2/result/"))
                .addParameter("roomno", roomNumber)
                .addParameter("roomkey", roomKey)
                .addParameter("score", score)
                .observable(ZenithBaseHttpEncryptResponse.class)
                .flatMap(RedpacketResultMapper.create(this))
                .compose(RxSchedulers.io())
                .compose(ensureBizSucceed())
                ;
    }

    /**
     * Same two-step decryption as decryptMembers, ending in a result response; reached through
     * RedpacketResultMapper.
     */
    io.reactivex.ObservableSource decryptResult(ZenithBaseHttpEncryptResponse response) throws Exception {
        String decrypedKey = new DesCipher(getCipherKey(), getCipherKey().getBytes()).decrypt(response.getKey());
        DesCipher cipher = new DesCipher(decrypedKey, getCipherKey().getBytes());
        String value = cipher.decrypt(response.getValue());
        Logger2.debug("whc_test", "解密后 红包赛result：" + value);
        ZenithRedpacketResultResponse result = GsonHelper.getGson().fromJson(value, ZenithRedpacketResultResponse.class);
        return Observable.just(result);
    }

    @Override
    public Observable<RedpacketGeneralInfoComb> getRedpacketComb() {
        // Requests the room without parameters. RedpacketInfoMapper2 decrypts the reply into a
        // general info response, and after the business check RedpacketInfoMapper, built with this
        // interactor, maps it to a RedpacketGeneralInfoComb.
        return httpRequest.create(HostConfig.buildApiUrl("/v2/room/"))
                .observable(ZenithBaseHttpEncryptResponse.class)
                .flatMap(RedpacketInfoMapper2.create(this))//解密并转实体
                .compose(RxSchedulers.io())
                .compose(ensureBizSucceed())
                .map(RedpacketInfoMapper.create(this))//转组合
                ;
    }

    /**
     * Same two-step decryption as the other decrypt methods, reached through RedpacketInfoMapper2;
     * it also logs the value before and after decryption.
     */
    io.reactivex.ObservableSource decryptGeneralInfo(ZenithBaseHttpEncryptResponse response) throws Exception {
        String decrypedKey = new DesCipher(getCipherKey(), getCipherKey().getBytes()).decrypt(response.getKey());
        DesCipher cipher = new DesCipher(decrypedKey, getCipherKey().getBytes());
        Logger2.debug("yl", getClass().getName() + "--------------------" + response.getValue());
        String value = cipher.decrypt(response.getValue());
        Logger2.debug("yl", getClass().getName() + "----------value-------" + value);
        ZenithRedpacketGeneralInfoResponse result = GsonHelper.getGson().fromJson(value, ZenithRedpacketGeneralInfoResponse.class);
        return Observable.just(result);
    }

    /**
     * Builds the combination object from the server's nowTime, then copies award, members,
     * questions, room number, room key and start time from the response. A null response throws
     * NullPointerException at getNowTime, since the log line only concatenates it.
     */
    RedpacketGeneralInfoComb buildRoomInfo(ZenithRedpacketGeneralInfoResponse response) throws Exception {
        Logger2.debug("yl", getClass().getName() + "------------" + response);
        RedpacketGeneralInfoComb clone = new RedpacketGeneralInfoComb(response.getNowTime());
        clone.setAward(response.getAward());
        clone.setMemberList(response.getMemberList());
        clone.setQuestionList(response.getQuestionList());
        clone.setRoomNumber(response.getRoomNumber());
        clone.setRoomKey(response.getRoomKey());
        clone.setStartTime(response.getStartTime());
        return clone;
    }


    /**
     * Supplies the fixed string used as the outer decryption key. Its getBytes() value, encoded
     * with the platform default charset, is the second DesCipher argument for both ciphers in each
     * decrypt method.
     */
    private String getCipherKey() {
        return "PLACEHLD";
    }

    private byte[] toBytes(String str) {
        return CipherUtil.toBytes(str);
    }

    private String getSampleResponse() {
        return "{\n" +
                "\t\"roomNo\": \"259420180206568511694\",\n" +
                "\t\"roomkey\": \"d41d8cd98f00b204e9800998ecf8427e\",\n" +
                "\t\"startTime\": 1517892780000,\n" +
                "\t\"award\": \"5.00\",\n" +
                "\t\"question\": [{\n" +
                "\t\t\t\"qid\": 1,\n" +
                "\t\t\t\"title\": \"《水调歌头》中，“不知天上宫阙”的下一句是什么？\",\n" +
                "\t\t\t\"options\": [\n" +
                "\t\t\t\t\"A:千里共婵娟\",\n" +
                "\t\t\t\t\"B:把酒问青天\",\n" +
                "\t\t\t\t\"C:今夕是何年\"\n" +
                "\t\t\t],\n" +
                "\t\t\t\"answer\": 2\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"qid\": 2,\n" +
                "\t\t\t\"title\": \"电影《小时代》中四位女主角组成的团体是什么组合？\",\n" +
                "\t\t\t\"options\": [\n" +
                "\t\t\t\t\"A:时代姐妹花\",\n" +
                "\t\t\t\t\"B:京城四美\",\n" +
                "\t\t\t\t\"C:少女时代\"\n" +
                "\t\t\t],\n" +
                "\t\t\t\"answer\": 0\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"qid\": 3,\n" +
                "\t\t\t\"title\": \"《愚公移山》出自？\",\n" +
                "\t\t\t\"options\": [\n" +
                "\t\t\t\t\"A:《论语》\",\n" +
                "\t\t\t\t\"B:《庄子》\",\n" +
                "\t\t\t\t\"C:《列子》\"\n" +
                "\t\t\t],\n" +
                "\t\t\t\"answer\": 2\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"qid\": 4,\n" +
                "\t\t\t\"title\": \"一日不见如隔三秋的“三秋”是指多久？\",\n" +
                "\t\t\t\"options\": [\n" +
                "\t\t\t\t\"A:三个月\",\n" +
                "\t\t\t\t\"B:三个季度\",\n" +
                "\t\t\t\t\"C:三年\"\n" +
                "\t\t\t],\n" +
                "\t\t\t\"answer\": 1\n" +
                "\t\t},\n" +
                "\t\t{\n" +
                "\t\t\t\"qid\": 5,\n" +
                "\t\t\t\"title\": \"世界四大棋类包括中国象棋、国际象棋、日本将旗和哪种？\",\n" +
                "\t\t\t\"options\": [\n" +
                "\t\t\t\t\"A:飞行棋\",\n" +
                "\t\t\t\t\"B:五子棋\",\n" +
                "\t\t\t\t\"C:围棋\"\n" +
                "\t\t\t],\n" +
                "\t\t\t\"answer\": 2\n" +
                "\t\t}\n" +
                "\t],\n" +
                "\t\"member\": [{\n" +
                "\t\t\"nickname\": \"TestUser\",\n" +
                "\t\t\"logo\": \"http://avatar.example/logo/132\",\n" +
                "\t\t\"score\": 0,\n" +
                "\t\t\"current\": 1,\n" +
                "\t\t\"id\": 3\n" +
                "\t}],\n" +
                "\t\"code\": 0,\n" +
                "\t\"msg\": \"success\",\n" +
                "\t\"nowTime\": 1517892771000\n" +
                "}";
    }
}
