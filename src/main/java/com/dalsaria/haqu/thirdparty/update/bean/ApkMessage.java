package com.dalsaria.haqu.thirdparty.update.bean;

import java.io.Serializable;

/**
 * The update server's answer: the newest version, its APK and how the update is offered ("update" Yes or No,
 * "update_mdl" 1 when it may not be skipped).
 */
public class ApkMessage implements Serializable {
    private String appkey;
    private int code;
    private String update;
    private String newVersion;
    private String apkUrl;
    private String size;
    private String updateLog;
    private String updateMdl;
    private String isMktUpt;
    private String dbsc_downurl;
    private String detail_url;

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public String getUpdateMdl() {
        return updateMdl;
    }

    public void setUpdateMdl(String updateMdl) {
        this.updateMdl = updateMdl;
    }

    public void setIsMktUpt(String isMktUpt) {
        this.isMktUpt = isMktUpt;
    }

    public void setDbsc_downurl(String dbsc_downurl) {
        this.dbsc_downurl = dbsc_downurl;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }
}
