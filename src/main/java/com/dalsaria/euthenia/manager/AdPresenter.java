/*
 * Groups three helpers behind small calls: a device-info reporter, a timer and an error reporter.
 * Each report method maps to one ErrorReporter.ErrorType and passes that type's getValue() result
 * together with a text description.
 */
package com.dalsaria.euthenia.manager;

import android.support.annotation.VisibleForTesting;

import com.dalsaria.euthenia.core.data.db.entity.AdContentModel;
import com.dalsaria.euthenia.report.device.DeviceInfoReporter;
import com.dalsaria.euthenia.report.error.ErrorReporter;
import com.dalsaria.euthenia.core.ad.service.timer.AdTimer;
import com.dalsaria.euthenia.ui.presenter.BasePresenter;

/**
 * Wraps the device, timer and error reporters that DalsariaAdManager drives after a positive auth
 * check.
 */
public class AdPresenter extends BasePresenter {

    private DeviceInfoReporter display;
    private AdTimer timer;
    private ErrorReporter errorReporter;

    public AdPresenter() {
        this.display = new DeviceInfoReporter();
        this.timer = new AdTimer();
        this.errorReporter = new ErrorReporter();
    }

    /**
     * Sets only the device reporter, leaving timer and errorReporter null, so startDisplay() is
     * the only method usable on an instance built this way.
     */
    @VisibleForTesting
    public AdPresenter(DeviceInfoReporter display) {
        this.display = display;
    }

    public void startDisplay() {
        display.reportDeviceInfo();
    }

    public void startTimer() {
        timer.start();
    }

    public void stopTimer() {
        timer.stop();
    }

    public void reportMediaPlayerError(AdContentModel model) {
        // The description is the model's toString(), so what gets reported depends on how
        // AdContentModel formats itself.
        errorReporter.reportError(ErrorReporter.ErrorType.MEDIAPLAYERERROR.getValue(),model.toString());
    }

    public void reportOpenHtmlError(String description) {
        errorReporter.reportError(ErrorReporter.ErrorType.OPENHTMLERROR.getValue(),description);
    }

    public void reportValidateError(String description) {
        errorReporter.reportError(ErrorReporter.ErrorType.VALIDATEERROR.getValue(),description);
    }

    public void reportRealtimeAd(String description) {
        errorReporter.reportError(ErrorReporter.ErrorType.REALTIMEAD.getValue(),description);
    }
}
