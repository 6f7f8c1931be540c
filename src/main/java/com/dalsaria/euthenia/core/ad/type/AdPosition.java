package com.dalsaria.euthenia.core.ad.type;

/**
 * 广告位。value is the ad_position column of the advertisement table.
 */
public enum AdPosition {
    SPLASH(1), VIDEO_PRE(2), VIDEO_PAUSE(3), VIDEO_FLOAT(4), SCREEN_SAVER(5);

    private final int value;

    AdPosition(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
