/*
 * Holds background image strings for the home, exit and splash screens, filled by Gson. home_bg
 * and exit_bg match JSON keys by field name, and splashBg is read from "boot_bg". toString prints
 * only home_bg and exit_bg.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZenithMainConfig implements Serializable {

    private String home_bg;

    private String exit_bg;

    //首页启动页面背景
    @SerializedName("boot_bg")
    private String splashBg;

    public String getHome_bg() {

        return home_bg;
    }

    public void setHome_bg(String home_bg) {
        this.home_bg = home_bg;
    }

    public String getExit_bg() {
        return exit_bg;
    }

    public void setExit_bg(String exit_bg) {
        this.exit_bg = exit_bg;
    }

    public String getSplashBg() {
        return splashBg;
    }

    public void setSplashBg(String splashBg) {
        this.splashBg = splashBg;
    }

    @Override
    public String toString() {
        return "ZenithMainConfig{" +
                "home_bg='" + home_bg + '\'' +
                ", exit_bg='" + exit_bg + '\'' +
                '}';
    }
}
