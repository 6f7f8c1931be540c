package com.dalsaria.zenith.library.provider.dal.net.http.entity;

/**
 * 用户状态
 */

public enum UserStatus {
    NOT_LOGIN(0),// 未登陆用户
    CAN_ANSWER(1),// 已登陆用户，并未淘汰
    OUT(2),// 用户已淘汰
    WATCHING(3),// 用户正在观战
    UNKNOWN(-1);


    private int code;
    UserStatus(int code) {
        this.code = code;
    }

    /**
     * A null or unmatched code yields UNKNOWN, never null, and -1 maps to UNKNOWN as well.
     */
    public static UserStatus convert(Integer code) {
        if (code != null) {
            for (UserStatus value : UserStatus.values()) {
                // Unboxing is guarded by the null check above.
                if (value.code == code) {
                    return value;
                }
            }
        }

        return UNKNOWN;
    }
}
