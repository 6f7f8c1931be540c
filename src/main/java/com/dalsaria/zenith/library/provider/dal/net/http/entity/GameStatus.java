package com.dalsaria.zenith.library.provider.dal.net.http.entity;

/**
 * 游戏状态
 */

public enum GameStatus {
    NOT_STARTED(0),
    PROCESSING(1),
    FINISHED(2),
    UNKONWN(-1);

    /**
     * Read by convert.
     */
    private int code;

    GameStatus(int code) {
        this.code = code;
    }

    /**
     * A null or unmatched code yields UNKONWN, never null.
     */
    public static GameStatus convert(Integer code) {
        if (code != null) {
            for (GameStatus value : values()) {
                if (value.code == code) {
                    return value;
                }
            }
        }
        return UNKONWN;
    }

}
