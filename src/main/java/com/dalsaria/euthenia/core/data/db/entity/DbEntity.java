package com.dalsaria.euthenia.core.data.db.entity;

import com.dalsaria.euthenia.core.ad.exception.FreqLimitException;

import java.io.Serializable;
import java.util.List;
import java.util.Optional;

/**
 * An ad placement (a row of the ad_placement table). The loader adds the placement's advertisement and
 * content rows before it is displayed.
 */
public class DbEntity implements Serializable {

    private Long placementId;
    private Long adId;
    private Integer freqScope;
    private Long pTime;
    private String fromPackageName;
    private String scopePackageName;
    private String adKey;
    private Integer appIconSwitch;
    private String adSign;
    private Long timeStamp;

    public Long getPlacementId() {
        return placementId;
    }

    public void setPlacementId(Long placementId) {
        this.placementId = placementId;
    }

    public Long getAdId() {
        return adId;
    }

    public void setAdId(Long adId) {
        this.adId = adId;
    }

    public Integer getFreqScope() {
        return freqScope;
    }

    public void setFreqScope(Integer freqScope) {
        this.freqScope = freqScope;
    }

    public Long getPTime() {
        return pTime;
    }

    public void setPTime(Long pTime) {
        this.pTime = pTime;
    }

    public String getFromPackageName() {
        return fromPackageName;
    }

    public void setFromPackageName(String fromPackageName) {
        this.fromPackageName = fromPackageName;
    }

    public String getScopePackageName() {
        return scopePackageName;
    }

    public void setScopePackageName(String scopePackageName) {
        this.scopePackageName = scopePackageName;
    }

    public String getAdKey() {
        return adKey;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public Integer getAppIconSwitch() {
        return appIconSwitch;
    }

    public void setAppIconSwitch(Integer appIconSwitch) {
        this.appIconSwitch = appIconSwitch;
    }

    public String getAdSign() {
        return adSign;
    }

    public void setAdSign(String adSign) {
        this.adSign = adSign;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    private transient AdvertisementModel advertisement;
    private transient List<AdContentModel> contents;

    public AdvertisementModel getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(AdvertisementModel advertisement) {
        this.advertisement = advertisement;
    }

    public List<AdContentModel> getContents() {
        return contents;
    }

    public void setContents(List<AdContentModel> contents) {
        this.contents = contents;
    }

    /**
     * The material type of the placement's ad, empty before the ad is loaded.
     */
    public Optional<Integer> getType() {
        return Optional.ofNullable(advertisement == null ? null : advertisement.getAdType());
    }

    /**
     * placement_id, adid and both package names must be set.
     */
    public void validate() {
        if (placementId == null || adId == null || fromPackageName == null || scopePackageName == null) {
            throw new FreqLimitException("Invalid ad placement: " + this);
        }
    }

    @Override
    public String toString() {
        return "DbEntity{"
                + "placementId=" + placementId
                + ", adId=" + adId
                + ", freqScope=" + freqScope
                + ", pTime=" + pTime
                + ", fromPackageName=" + fromPackageName
                + ", scopePackageName=" + scopePackageName
                + ", adKey=" + adKey
                + ", appIconSwitch=" + appIconSwitch
                + ", adSign=" + adSign
                + ", timeStamp=" + timeStamp + '}';
    }
}
