/*
 * Response listener that holds a reporter and a monitor record for one upload. Both callbacks are
 * empty, so attaching it leaves the record and the reporter unchanged whatever the response.
 */
package com.dalsaria.euthenia.report.monitor;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.euthenia.core.infra.data.model.MonitorRecord;
import com.dalsaria.euthenia.net.request.ResponseListener;
import com.dalsaria.euthenia.core.infra.net.http.response.SimpleResponse;

class MonitorUploadListener implements ResponseListener<SimpleResponse> {
    /**
     * Stored only by the constructor; neither callback reads these fields.
     */
    final MonitorReporter reporter;
    final MonitorRecord monitor;

    MonitorUploadListener(MonitorReporter reporter, MonitorRecord monitor) {
        this.reporter = reporter;
        this.monitor = monitor;
    }

    @Override
    public void onSuccess(@NonNull SimpleResponse result) throws Throwable {

    }

    @Override
    public void onError(int errorCode, String errorMsg, @Nullable Throwable e) throws Throwable {

    }
}
