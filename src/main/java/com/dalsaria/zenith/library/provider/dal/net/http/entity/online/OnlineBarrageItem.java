/*
 * One on-screen barrage message as Gson reads it, with the sender's "nickname" and the message
 * text taken from the "speak" key.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

import com.google.gson.annotations.SerializedName;

public class OnlineBarrageItem {

    @SerializedName("nickname")
    private String nickname;
    @SerializedName("speak")
    private String speakContent;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSpeakContent() {
        return speakContent;
    }

    public void setSpeakContent(String speakContent) {
        this.speakContent = speakContent;
    }
}
