package com.dalsaria.euthenia.core.data.db.entity;

/**
 * A row of the app_icon table: the icon shown with the ads of one package.
 */
public class AppIconModel {

    private String appIconUrl;
    private String appIconMd5;
    private String fromPackageName;

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public void setAppIconUrl(String appIconUrl) {
        this.appIconUrl = appIconUrl;
    }

    public String getAppIconMd5() {
        return appIconMd5;
    }

    public void setAppIconMd5(String appIconMd5) {
        this.appIconMd5 = appIconMd5;
    }

    public String getFromPackageName() {
        return fromPackageName;
    }

    public void setFromPackageName(String fromPackageName) {
        this.fromPackageName = fromPackageName;
    }
}
