package com.dalsaria.euthenia.core.data.db.entity;

/**
 * A row of the advertisement table: the ad, its material type, display seconds, skip time, click target
 * (click_params), monitor url and the date window open_date..close_date (ms).
 */
public class AdvertisementModel {

    private Long adId;
    private Integer adType;
    private Integer clickable;
    private String clickParams;
    private Long openDate;
    private Long closeDate;
    private Integer seconds;
    private Integer settlement;
    private Integer skipTime;
    private Integer isShowAd;
    private String url;
    private Integer adPosition;
    private Integer adFrom;

    public Long getAdId() {
        return adId;
    }

    public void setAdId(Long adId) {
        this.adId = adId;
    }

    public Integer getAdType() {
        return adType;
    }

    public void setAdType(Integer adType) {
        this.adType = adType;
    }

    public Integer getClickable() {
        return clickable;
    }

    public void setClickable(Integer clickable) {
        this.clickable = clickable;
    }

    public String getClickParams() {
        return clickParams;
    }

    public void setClickParams(String clickParams) {
        this.clickParams = clickParams;
    }

    public Long getOpenDate() {
        return openDate;
    }

    public void setOpenDate(Long openDate) {
        this.openDate = openDate;
    }

    public Long getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(Long closeDate) {
        this.closeDate = closeDate;
    }

    public Integer getSeconds() {
        return seconds;
    }

    public void setSeconds(Integer seconds) {
        this.seconds = seconds;
    }

    public Integer getSettlement() {
        return settlement;
    }

    public void setSettlement(Integer settlement) {
        this.settlement = settlement;
    }

    public Integer getSkipTime() {
        return skipTime;
    }

    public void setSkipTime(Integer skipTime) {
        this.skipTime = skipTime;
    }

    public Integer getIsShowAd() {
        return isShowAd;
    }

    public void setIsShowAd(Integer isShowAd) {
        this.isShowAd = isShowAd;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(Integer adPosition) {
        this.adPosition = adPosition;
    }

    public Integer getAdFrom() {
        return adFrom;
    }

    public void setAdFrom(Integer adFrom) {
        this.adFrom = adFrom;
    }
}
