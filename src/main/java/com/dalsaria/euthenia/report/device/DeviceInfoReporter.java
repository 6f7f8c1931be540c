/*
 * Sends this device's hardware description to the server once. If prefs do not yet mark it as
 * reported, it gathers the SDK level, MAC address, CPU name, total memory and total storage and
 * POSTs them. A successful response sets the prefs flag, so later calls send nothing. A failure
 * leaves the flag unset, so the next reportDeviceInfo call sends the data again.
 */
package com.dalsaria.euthenia.report.device;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.dalsaria.euthenia.core.biz.report.base.BaseReporter;
import com.dalsaria.euthenia.core.infra.data.prefs.ConfigPrefs;
import com.dalsaria.euthenia.core.infra.net.http.ApiUrls;
import com.dalsaria.euthenia.core.infra.net.http.request.RequestClient;
import com.dalsaria.euthenia.net.request.ResponseListener;
import com.dalsaria.euthenia.core.infra.net.http.response.DeviceInfoResponse;
import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.util.DeviceInfo;
import com.dalsaria.euthenia.util.NetUtils;

public class DeviceInfoReporter extends BaseReporter implements IDeviceInfoReporter {
    private static final String TAG = DeviceInfoReporter.class.getSimpleName();

    private RequestClient client;

    public DeviceInfoReporter() {
        client = new RequestClient();
    }

    /**
     * Lets a test supply its own client in place of a new RequestClient.
     */
    @VisibleForTesting
    public DeviceInfoReporter(RequestClient client) {
        this.client = client;
    }

    @Override
    public void reportDeviceInfo() {
        // 设备信息尚未上报时才上报
        if (!ConfigPrefs.isDeviceInfoReported()) {
            // Runs before the parameters are built, where getMemTotal supplies the "men" value.
            DeviceInfo.loadMemTotal();
            // The "model" parameter carries the numeric SDK level, not the device model string.
            client.newRequest(ApiUrls.getDeviceInfoUrl(), new DeviceInfoResponse())
                    .addParam("model", Build.VERSION.SDK_INT)
                    .addParam("mac", NetUtils.getMacAddress(DalsariaAdManager.getInstance().getApplicationContext()))
                    .addParam("cpu", DeviceInfo.getCpuName())
                    .addParam("men", DeviceInfo.getMemTotal())
                    .addParam("storage", DeviceInfo.getTotalStorage(DalsariaAdManager.getInstance().getApplicationContext()))
                    .post()
                    .setListener(new ResponseListener<DeviceInfoResponse>() {
                        @Override
                        public void onSuccess(@NonNull DeviceInfoResponse result) throws Throwable {
                            ConfigPrefs.markDeviceInfoReported();
                        }

                        // Nothing is recorded on failure, so the reported flag stays false and the
                        // upload is repeated on the next call.
                        @Override
                        public void onError(int errorCode, String errorMsg, @Nullable Throwable e) throws Throwable {

                        }
                    })
                    .execute();

        }
    }
}
