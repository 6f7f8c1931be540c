package com.dalsaria.euthenia.core.base.entity.ad;

/**
 * 广告素材类型。code is the ad_type column of the advertisement table.
 */
public enum AdType {
    UNKNOWN(0), IMAGE(1), IMAGE_GIF(2), VIDEO(3);

    private final int code;

    AdType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
