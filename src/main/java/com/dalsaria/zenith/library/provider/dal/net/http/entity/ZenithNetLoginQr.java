package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * The WeChat login QR: its image url and the scan status.
 */
public class ZenithNetLoginQr implements Serializable {
    private String qrUrl;
    private Integer netQrStatus;

    public String getQrUrl() {
        return qrUrl;
    }

    public Integer getNetQrStatus() {
        return netQrStatus;
    }

    public int getNetQrStatus(int defaultStatus) {
        return netQrStatus != null ? netQrStatus : defaultStatus;
    }
}
