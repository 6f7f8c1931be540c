package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.GameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineSelfComment;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 详情页 评论列表
 */

public class ZenithOnlineSelfCommentResponse extends OnLineBaseResponse {
    /**
     * The comment list arrives under the JSON key tab.
     */
    @SerializedName(value = "tab")
    private List<ZenithOnlineSelfComment> onlineSelfComments;
    /**
     * Null when the response has no gameInfo.
     */
    @SerializedName(value = "gameInfo")
    private GameInfo gameInfo;


    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    /**
     * Null when tab is missing.
     */
    public List<ZenithOnlineSelfComment> getOnlineSelfComments() {
        return onlineSelfComments;
    }

    public void setOnlineSelfComments(List<ZenithOnlineSelfComment> onlineSelfComments) {
        this.onlineSelfComments = onlineSelfComments;
    }

    public List<ZenithOnlineSelfComment> getSelfCommentList() {
        return onlineSelfComments;
    }
}
