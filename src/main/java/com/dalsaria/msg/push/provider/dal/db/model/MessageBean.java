package com.dalsaria.msg.push.provider.dal.db.model;

import android.text.TextUtils;

import com.bridelor.downloader.entities.DownloadEntry;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One push message, a row of the messages table. The JSON a push carries uses the column names.
 */
public class MessageBean implements Serializable {
    private long id;
    private Integer type;
    private String poptype;
    private String packageName;
    private String downloadUrl;
    private String text;
    private String jumpUrl;
    private String appinfo;
    private String appname;

    public static MessageBean fromJson(String json) throws Exception {
        JSONObject object = new JSONObject(json);
        MessageBean bean = new MessageBean();
        bean.setId(object.getLong("id"));
        bean.setType(object.optInt("type"));
        bean.setPoptype(object.optString("poptype"));
        bean.setPackageName(object.optString("packname"));
        bean.setDownloadUrl(object.optString("downurl"));
        bean.setText(object.optString("text"));
        bean.setJumpUrl(object.optString("jumpurl"));
        bean.setAppinfo(object.optString("appinfo"));
        bean.setAppname(object.optString("appname"));
        return bean;
    }

    /**
     * The download of this message's APK, keyed by its url.
     */
    public DownloadEntry getDownLoadEntry() {
        DownloadEntry entry = new DownloadEntry(downloadUrl);
        entry.packName = packageName;
        return entry;
    }

    public long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getPoptype() {
        return poptype;
    }

    public void setPoptype(String poptype) {
        this.poptype = poptype;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getAppinfo() {
        return appinfo;
    }

    public void setAppinfo(String appinfo) {
        this.appinfo = appinfo;
    }

    public String getAppname() {
        return appname;
    }

    /**
     * The app name, or fallback when the message has none.
     */
    public String getAppname(String fallback) {
        return TextUtils.isEmpty(appname) ? fallback : appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    @Override
    public String toString() {
        return "MessageBean{id=" + id + ", poptype=" + poptype + ", packname=" + packageName + ", text=" + text + "}";
    }
}
