package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * The user's state in the current game: userStatus is a ZenithUserStatus code; beat, awards and teamAwards come with the result.
 */
public class ZenithUserGameStatus implements Serializable {
    private Integer userStatus;
    private String desc;
    private Integer beat;
    private Float awards;
    private Float teamAwards;

    public Integer getUserStatus() {
        return userStatus;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getBeat() {
        return beat;
    }

    public Float getAwards() {
        return awards;
    }

    public Float getTeamAwards() {
        return teamAwards;
    }

    public int getBeat(int defaultBeat) {
        return beat != null ? beat : defaultBeat;
    }

    public float getAwards(float defaultAwards) {
        return awards != null ? awards : defaultAwards;
    }
}
