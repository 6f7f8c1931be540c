package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * One ranking row: nickname, avatar and the amount won.
 */
public class ZenithRankingUser implements Serializable {
    private String nickname;
    private String logo;
    private String num;

    public String getNickname() {
        return nickname;
    }

    public String getLogo() {
        return logo;
    }

    public String getNum() {
        return num;
    }
}
