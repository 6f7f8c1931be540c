package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithRankingUser;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ZenithRankingResponse extends ZenithBaseHttpResponse {
    @SerializedName("rank")
    private List<ZenithRankingUser> rankingUsers;

    public List<ZenithRankingUser> getRankingUsers() {
        return rankingUsers;
    }
}
