package com.dalsaria.zenith.library.provider.bll.service.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.dalsaria.zenith.library.provider.bll.service.AppContext;
import com.dalsaria.zenith.library.provider.util.Md5Util;

/** This device and this app, as the requests describe them. */
public class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    protected DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    private Context context() {
        return AppContext.getInstance().getContext();
    }

    /** The Android id, or "unknown" when the device has none. */
    public String getDeviceId() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "unknown" : id;
    }

    /** The device id hashed, for servers that must not see it in clear. */
    public String getDeviceEid() {
        return Md5Util.md5(getDeviceId());
    }

    public String getPackageName() {
        return context().getPackageName();
    }

    public int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    private PackageInfo packageInfo() {
        try {
            return context().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
