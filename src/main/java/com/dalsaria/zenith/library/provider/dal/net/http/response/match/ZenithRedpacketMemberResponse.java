/*
 * Response that adds only the red-packet member list, read from the "member" key. The list is null
 * when that key is absent.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response.match;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.match.ZenithRedpacketMember;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZenithRedpacketMemberResponse extends ZenithBaseHttpResponse {

    @SerializedName("member")
    private List<ZenithRedpacketMember> members;

    public List<ZenithRedpacketMember> getMembers() {
        return members;
    }

    public void setMembers(List<ZenithRedpacketMember> members) {
        this.members = members;
    }

}
