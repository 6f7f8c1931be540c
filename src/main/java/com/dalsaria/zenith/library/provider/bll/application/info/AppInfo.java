package com.dalsaria.zenith.library.provider.bll.application.info;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.provider.bll.service.device.DeviceInfo;

/** The app's channel, and the device id the login QR carries. */
public final class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();

    private AppInfo() {
    }

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public String getChannel() {
        return ZenithApplication.instance.getChannel();
    }

    public String getQrCodeExtra() {
        return DeviceInfo.getInstance().getDeviceId();
    }
}
