/*
 * Holds the basic schedule and reward figures of one game as nullable boxed values. The three
 * times are Longs that isValid requires together, and the status is a raw Integer that
 * GameStatus.convert turns into an enum. The reward and winner figures are plain Strings. Getters
 * that take a default swap in that default only when the field is null.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * 比赛的一些基本信息
 */
public class GameInfo implements Serializable{
    private Long gameStartTime;// 游戏开始时间
    private Long countDownTime;// 倒计时时间
    private Long videoStartTime;// 视频开始时间
    /**
     * A raw Integer; GameStatus.convert reads it.
     */
    private Integer gameStatus;// 游戏状态，是否进行中
    private String gameReward;// 游戏奖励
    /**
     * Kept as a String, and nothing in this class parses it.
     */
    private String gameDate;
    private String lastReward;// 上一期奖励
    private String lastWinNum;// 上一期中奖人数

    public Long getGameStartTime() {
        return gameStartTime;
    }

    /**
     * Unboxes the start time or returns the default; for example a null time with 0L gives 0.
     */
    public long getGameStartTime(long defaultStartTime) {
        return gameStartTime != null ? gameStartTime : defaultStartTime;
    }

    public void setGameStartTime(Long gameStartTime) {
        this.gameStartTime = gameStartTime;
    }

    public Long getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(Long countDownTime) {
        this.countDownTime = countDownTime;
    }

    public Long getVideoStartTime() {
        return videoStartTime;
    }

    public long getVideoStartTime(long defaultVideoStartTime) {
        return videoStartTime != null ? videoStartTime : defaultVideoStartTime;
    }

    public void setVideoStartTime(Long videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    public Integer getGameStatus() {
        return gameStatus;
    }

    public void setGameStatus(Integer gameStatus) {
        this.gameStatus = gameStatus;
    }

    public String getGameReward() {
        return gameReward;
    }

    public void setGameReward(String gameReward) {
        this.gameReward = gameReward;
    }

    public String getGameDate() {
        return gameDate;
    }

    public void setGameDate(String gameDate) {
        this.gameDate = gameDate;
    }

    public String getLastReward() {
        return lastReward;
    }

    /**
     * An empty string is not null, so it is returned instead of the default.
     */
    public String getLastReward(String defaultLastReward) {
        return lastReward != null ? lastReward : defaultLastReward;
    }

    public void setLastReward(String lastReward) {
        this.lastReward = lastReward;
    }

    public String getLastWinNum() {
        return lastWinNum;
    }

    public String getLastWinNum(String defaultLastWinNum) {
        return lastWinNum != null ? lastWinNum : defaultLastWinNum;
    }

    public void setLastWinNum(String lastWinNum) {
        this.lastWinNum = lastWinNum;
    }

    /**
     * 倒计时、开始时间和视频开始时间都不为空时有效
     */
    public boolean isValid() {
        // Checks only the three times, so the status, reward and date may still be null when this
        // returns true.
        return getCountDownTime() != null && getGameStartTime() != null && getVideoStartTime() != null;
    }

}
