package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.UserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserStatus;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Fields are boxed or objects so absent JSON keys stay null.
 */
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
     * A missing uid reads as 0.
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
     * Returns only 0 or -1, never a positive value.
     */
    @Override
    public int compareTo(@NonNull OnlineTeamMember o) {

        // Calls getUserGameStatus() on this member without a null check, but checks o's status for
        // null.
        if (ZenithUserStatus.convert(getUserGameStatus().getUserStatus()) != ZenithUserStatus.CAN_ANSWER
                && o.getUserGameStatus() != null) {
            // 0 only when this member's status is not CAN_ANSWER and o has a status; every other
            // case gives -1.
            return 0;
        }
        return -1;
    }
}
