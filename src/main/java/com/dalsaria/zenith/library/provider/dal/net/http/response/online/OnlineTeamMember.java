/*
 * One team member as parsed from JSON: nickname from "nickname", avatar from "logo", id from "uid"
 * and a UserGameStatus. Its natural ordering puts members whose status converts to
 * ZenithUserStatus.CAN_ANSWER ahead of all others. Members of equal rank compare as 0, so a stable
 * sort such as Collections.sort keeps their previous relative order.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.UserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserStatus;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OnlineTeamMember implements Serializable,Comparable<OnlineTeamMember> {
    /**
     * 昵称
     */
    @SerializedName(value = "nickname")
    private String name;
    /**
     * 头像
     */
    @SerializedName(value = "logo")
    private String avatar;
    /**
     * 用户ID
     */
    @SerializedName(value = "uid")
    private Integer userId;

    /**
     * 用户状态
     */
    @SerializedName(value = "userGameStatus")
    private UserGameStatus userGameStatus;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * A missing uid returns 0 instead of failing on unboxing a null Integer.
     */
    public int getUserId() {
        return userId == null ? 0 : userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public UserGameStatus getUserGameStatus() {
        return userGameStatus;
    }

    public void setUserGameStatus(UserGameStatus userGameStatus) {
        this.userGameStatus = userGameStatus;
    }

    /**
     * Members whose status is CAN_ANSWER sort before all others.
     */
    @Override
    public int compareTo(@NonNull OnlineTeamMember o) {

        // A missing status on either member counts as not CAN_ANSWER.
        return rank(this) - rank(o);
    }

    /**
     * Maps a member to 0 when its status converts to CAN_ANSWER and to 1 otherwise, including when
     * the status is null. compareTo subtracts these, so it only yields -1, 0 or 1 and cannot
     * overflow. For example, this is CAN_ANSWER and o has no status: 0 - 1 = -1, so this sorts
     * first.
     */
    private static int rank(OnlineTeamMember m) {
        UserGameStatus status = m.getUserGameStatus();
        // The null check runs before getUserStatus, so a member without a status is ranked 1
        // rather than dereferenced.
        return status != null && ZenithUserStatus.convert(status.getUserStatus()) == ZenithUserStatus.CAN_ANSWER
                ? 0 : 1;
    }
}
