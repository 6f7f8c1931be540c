package com.dalsaria.zenith.library.provider.dal.net.http.entity;

/**
 * 游戏状态
 */

public enum GameStatus {
    NOT_STARTED(0),
    PROCESSING(1),
    UNKONWN(-1);

    /**
     * Set but never read here, and this enum has no convert method.
     */
    private int code;

    GameStatus(int code) {
        this.code = code;
    }

}
