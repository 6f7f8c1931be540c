package com.dalsaria.zenith.library.provider.dal.net.http.entity;

public enum ZenithMemberType {
    OTHERS(0),
    USER_SELF(1),
    UNKNOWN(-1);

    private int code;

    ZenithMemberType(int code) {
        this.code = code;
    }

    /**
     * Scans the constants for a matching code, so convert(1) gives USER_SELF, while null or an
     * unmatched value such as 5 gives UNKNOWN.
     */
    public static ZenithMemberType convert(Integer value) {
        if (value != null) {
            for (ZenithMemberType memberType : values()) {
                if (memberType.code == value) {
                    return memberType;
                }
            }
        }
        return UNKNOWN;
    }

}
