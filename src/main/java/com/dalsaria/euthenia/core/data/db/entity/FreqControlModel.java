package com.dalsaria.euthenia.core.data.db.entity;

import com.dalsaria.euthenia.core.ad.exception.FreqLimitException;

/**
 * A row of the freq_control table: the daily and total display caps of an ad in a package scope, with
 * their counters (daily_freq_time is the day, as midnight ms, the daily counter belongs to).
 */
public class FreqControlModel {

    private Long adId;
    private String scopePackageName;
    private Integer dailyFreq;
    private Integer dailyFreqCount;
    private Long dailyFreqTime;
    private Integer freqScope;
    private Integer totalFreq;
    private Integer totalFreqCount;

    public Long getAdId() {
        return adId;
    }

    public void setAdId(Long adId) {
        this.adId = adId;
    }

    public String getScopePackageName() {
        return scopePackageName;
    }

    public void setScopePackageName(String scopePackageName) {
        this.scopePackageName = scopePackageName;
    }

    public Integer getDailyFreq() {
        return dailyFreq;
    }

    public void setDailyFreq(Integer dailyFreq) {
        this.dailyFreq = dailyFreq;
    }

    public Integer getDailyFreqCount() {
        return dailyFreqCount;
    }

    public void setDailyFreqCount(Integer dailyFreqCount) {
        this.dailyFreqCount = dailyFreqCount;
    }

    public Long getDailyFreqTime() {
        return dailyFreqTime;
    }

    public void setDailyFreqTime(Long dailyFreqTime) {
        this.dailyFreqTime = dailyFreqTime;
    }

    public Integer getFreqScope() {
        return freqScope;
    }

    public void setFreqScope(Integer freqScope) {
        this.freqScope = freqScope;
    }

    public Integer getTotalFreq() {
        return totalFreq;
    }

    public void setTotalFreq(Integer totalFreq) {
        this.totalFreq = totalFreq;
    }

    public Integer getTotalFreqCount() {
        return totalFreqCount;
    }

    public void setTotalFreqCount(Integer totalFreqCount) {
        this.totalFreqCount = totalFreqCount;
    }

    public int getDailyFreqOrDefault(int def) {
        return dailyFreq == null ? def : dailyFreq;
    }

    public int getDailyFreqCountOrDefault(int def) {
        return dailyFreqCount == null ? def : dailyFreqCount;
    }

    public long getDailyFreqTimeOrDefault(long def) {
        return dailyFreqTime == null ? def : dailyFreqTime;
    }

    public int getTotalFreqOrDefault(int def) {
        return totalFreq == null ? def : totalFreq;
    }

    public int getTotalFreqCountOrDefault(int def) {
        return totalFreqCount == null ? def : totalFreqCount;
    }

    /**
     * The key columns adid and scope_package_name must be set.
     */
    public void validate() {
        if (adId == null || scopePackageName == null || scopePackageName.isEmpty()) {
            throw new FreqLimitException("Invalid freq control: " + this);
        }
    }

    @Override
    public String toString() {
        return "FreqControlModel{"
                + "adId=" + adId
                + ", scopePackageName=" + scopePackageName
                + ", dailyFreq=" + dailyFreq
                + ", dailyFreqCount=" + dailyFreqCount
                + ", dailyFreqTime=" + dailyFreqTime
                + ", freqScope=" + freqScope
                + ", totalFreq=" + totalFreq
                + ", totalFreqCount=" + totalFreqCount + '}';
    }
}
