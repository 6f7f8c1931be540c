package com.dalsaria.euthenia.core.data.db.entity;

/**
 * A row of the ad_content table: one material file of an ad (url and md5; file_md5 is the md5 of the
 * downloaded file).
 */
public class AdContentModel {

    private String uuid;
    private Long adId;
    private String adMediaUrl;
    private String converMd5;
    private String converUrl;
    private String m3u8Url;
    private Integer adType;
    private String md5;
    private Long closeTime;
    private Long materialByte;
    private String fileMd5;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Long getAdId() {
        return adId;
    }

    public void setAdId(Long adId) {
        this.adId = adId;
    }

    public String getAdMediaUrl() {
        return adMediaUrl;
    }

    public void setAdMediaUrl(String adMediaUrl) {
        this.adMediaUrl = adMediaUrl;
    }

    public String getConverMd5() {
        return converMd5;
    }

    public void setConverMd5(String converMd5) {
        this.converMd5 = converMd5;
    }

    public String getConverUrl() {
        return converUrl;
    }

    public void setConverUrl(String converUrl) {
        this.converUrl = converUrl;
    }

    public String getM3u8Url() {
        return m3u8Url;
    }

    public void setM3u8Url(String m3u8Url) {
        this.m3u8Url = m3u8Url;
    }

    public Integer getAdType() {
        return adType;
    }

    public void setAdType(Integer adType) {
        this.adType = adType;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public Long getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(Long closeTime) {
        this.closeTime = closeTime;
    }

    public Long getMaterialByte() {
        return materialByte;
    }

    public void setMaterialByte(Long materialByte) {
        this.materialByte = materialByte;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    @Override
    public String toString() {
        return "AdContentModel{"
                + "uuid=" + uuid
                + ", adId=" + adId
                + ", adMediaUrl=" + adMediaUrl
                + ", converMd5=" + converMd5
                + ", converUrl=" + converUrl
                + ", m3u8Url=" + m3u8Url
                + ", adType=" + adType
                + ", md5=" + md5
                + ", closeTime=" + closeTime
                + ", materialByte=" + materialByte
                + ", fileMd5=" + fileMd5
                + '}';
    }
}
