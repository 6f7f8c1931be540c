package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * One ranking row: place, nickname, avatar, amount won; current is 1 on the user's own row.
 */
public class ZenithRankingUser implements Serializable {
    private Integer num;
    private String nickname;
    private String logo;
    private String account;
    private Integer current;

    public Integer getNum() {
        return num;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLogo() {
        return logo;
    }

    public String getAccount() {
        return account;
    }

    public Integer getCurrent() {
        return current;
    }

    public String getNickname(String defaultNickname) {
        return nickname != null ? nickname : defaultNickname;
    }

    public int getCurrent(int defaultCurrent) {
        return current != null ? current : defaultCurrent;
    }
}
