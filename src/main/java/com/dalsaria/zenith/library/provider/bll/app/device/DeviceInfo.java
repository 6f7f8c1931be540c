package com.dalsaria.zenith.library.provider.bll.app.device;

/** Another name of bll.service.device.DeviceInfo (its static getInstance). */
public final class DeviceInfo extends com.dalsaria.zenith.library.provider.bll.service.device.DeviceInfo {
    private DeviceInfo() {
    }
}
