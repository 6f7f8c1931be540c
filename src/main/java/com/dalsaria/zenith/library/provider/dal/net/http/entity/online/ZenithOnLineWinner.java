package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

import java.io.Serializable;

/**
 * A winner of the game.
 */
public class ZenithOnLineWinner implements Serializable {
    private String nickname;
    private String logo;
    private String awards;

    public String getNickname() {
        return nickname;
    }

    public String getLogo() {
        return logo;
    }

    public String getAwards() {
        return awards;
    }
}
