/*
 * Declares the red packet calls: a member list and a result, both taking a device id, a captcha
 * and an emitter value, plus a combined info fetch that returns RedpacketGeneralInfoComb.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.explain;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.redpacket.RedpacketGeneralInfoComb;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.match.ZenithRedpacketMember;
import com.dalsaria.zenith.library.provider.dal.net.http.response.match.ZenithRedpacketResultResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * 红包
 */

public interface RedpacketInteractor {

    Observable<List<ZenithRedpacketMember>> getRedpacketMembers(String deviceId, String captcha, long emitter);

    Observable<ZenithRedpacketResultResponse> getRedpacketResult(String deviceId, String captcha, long emitter);
    //获取红包所需信息
    Observable<RedpacketGeneralInfoComb> getRedpacketComb();

    /** getRedpacketMembers under the name the match presenter calls. */
    default Observable<List<ZenithRedpacketMember>> requestRedpacketMembers(String deviceId, String captcha, long emitter) {
        // Forwards all three arguments unchanged, so an implementation overrides only
        // getRedpacketMembers and both names behave the same.
        return getRedpacketMembers(deviceId, captcha, emitter);
    }

    /** getRedpacketResult under the name the match presenter calls. */
    default Observable<ZenithRedpacketResultResponse> requestRedpacketResult(String deviceId, String captcha, long emitter) {
        // The same pass-through for the result; overriding this default instead would make the two
        // names behave differently.
        return getRedpacketResult(deviceId, captcha, emitter);
    }
}
