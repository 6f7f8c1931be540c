package com.dalsaria.euthenia.report.device;

/**
 * Reports the device's details to the ad server.
 */
public interface IDeviceInfoReporter {
    void reportDeviceInfo();
}
