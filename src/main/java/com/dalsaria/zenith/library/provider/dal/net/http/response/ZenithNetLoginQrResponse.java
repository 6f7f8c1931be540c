package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNetLoginQr;
import com.google.gson.annotations.SerializedName;

public class ZenithNetLoginQrResponse extends ZenithBaseHttpResponse {
    @SerializedName("qr")
    private ZenithNetLoginQr netLoginQr;

    public ZenithNetLoginQr getNetLoginQr() {
        return netLoginQr;
    }
}
