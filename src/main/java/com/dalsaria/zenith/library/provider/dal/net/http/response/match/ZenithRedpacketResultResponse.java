/*
 * Response that adds the per-member red-packet results under "result" and the user's data under
 * "userInfo", read into the ZenithUser model. Either field stays null when its key is missing from
 * the JSON.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response.match;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.redpacket.ZenithRedPacketMemberResult;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZenithRedpacketResultResponse extends ZenithBaseHttpResponse {

    @SerializedName("result")
    private List<ZenithRedPacketMemberResult> result;

    @SerializedName("userInfo")
    private ZenithUser zenithUser;


    public List<ZenithRedPacketMemberResult> getResult() {
        return result;
    }

    public void setResult(List<ZenithRedPacketMemberResult> result) {
        this.result = result;
    }

    public ZenithUser getZenithUser() {
        return zenithUser;
    }

    public void setZenithUser(ZenithUser zenithUser) {
        this.zenithUser = zenithUser;
    }
}
