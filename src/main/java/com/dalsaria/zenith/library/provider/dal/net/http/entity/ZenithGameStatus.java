package com.dalsaria.zenith.library.provider.dal.net.http.entity;

/**
 * 游戏状态
 */

public enum ZenithGameStatus {
    NOT_STARTED(0),
    PROCESSING(1),
    FINISHED(2),
    UNKONWN(-1);

    private int code;

    ZenithGameStatus(int code) {
        this.code = code;
    }

    /**
     * A null or unmatched code yields UNKONWN, never null.
     */
    public static ZenithGameStatus convert(Integer code) {
        if (code != null) {
            for (ZenithGameStatus value : values()) {
                if (value.code == code) {
                    return value;
                }
            }
        }
        return UNKONWN;
    }

}
