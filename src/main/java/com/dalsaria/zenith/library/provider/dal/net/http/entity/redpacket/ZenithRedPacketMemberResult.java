package com.dalsaria.zenith.library.provider.dal.net.http.entity.redpacket;

import java.io.Serializable;

/**
 * A member's red packet result; current is 1 for the user himself.
 */
public class ZenithRedPacketMemberResult implements Serializable {
    private String nickname;
    private String logo;
    private Long score;
    private String award;
    private Integer current;

    public String getNickname() {
        return nickname;
    }

    public String getLogo() {
        return logo;
    }

    public Long getScore() {
        return score;
    }

    public String getAward() {
        return award;
    }

    public Integer getCurrent() {
        return current;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setScore(Long score) {
        this.score = score;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public long getScore(long defaultScore) {
        return score != null ? score : defaultScore;
    }
}
