package com.dalsaria.zenith.library.provider.dal.net.http.entity.match;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A red packet room member; current is 1 for the user himself (ZenithMemberType).
 */
public class ZenithRedpacketMember implements Serializable {
    @SerializedName("id")
    private Long userId;
    @SerializedName("nickname")
    private String nickName;
    @SerializedName("logo")
    private String avatar;
    private Long score;
    @SerializedName("current")
    private Integer userType;

    public Long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public Long getScore() {
        return score;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setScore(Long score) {
        this.score = score;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }
}
