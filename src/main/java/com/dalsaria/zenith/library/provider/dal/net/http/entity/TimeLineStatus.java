/*
 * Maps integer codes of timeline points to enum constants, with UNKNOWN for anything that does not
 * match.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity;

/**
 * 各时间点的状态
 */
public enum TimeLineStatus {
    SHOW_QUESTION(0),// 问题的时间点
    SHOW_ANSWER(1),// 答案的时间点
    SHOW_WIN(2),// 抽中用户信息
    SHOW_WINNER(3),// 获奖用户信息的时间点
    UNKNOWN(-1);


    private int code;

    TimeLineStatus(int code) {
        this.code = code;
    }

    /**
     * Null is checked first because the comparison unboxes code; 3 gives SHOW_WINNER and 5 gives
     * UNKNOWN.
     */
    public static TimeLineStatus convert(Integer code) {
        if (code != null) {
            for (TimeLineStatus value : TimeLineStatus.values()) {
                if (value.code == code) {
                    return value;
                }
            }
        }

        return UNKNOWN;
    }
}
