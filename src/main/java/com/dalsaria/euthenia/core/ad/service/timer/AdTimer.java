package com.dalsaria.euthenia.core.ad.service.timer;

import com.dalsaria.euthenia.core.infra.data.dao.factory.DaoFactory;
import com.dalsaria.euthenia.core.infra.data.model.MonitorRecord;
import com.dalsaria.euthenia.report.monitor.MonitorReporter;
import com.dalsaria.euthenia.report.monitor.TransmitRequestReporter;
import com.dalsaria.euthenia.util.Logger2;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Sends the stored display reports and impression calls again, every ten minutes from start() to stop().
 */
public class AdTimer {

    private static final String TAG = AdTimer.class.getSimpleName();
    private static final long PERIOD_MILLIS = 10 * 60 * 1000L;

    private Timer timer;

    public synchronized void start() {
        stop();
        timer = new Timer("EutheniaTimer", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                uploadPending();
            }
        }, 0, PERIOD_MILLIS);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public static void uploadPending() {
        try {
            DaoFactory factory = DaoFactory.getInstance();
            new TransmitRequestReporter().onLoaded(factory.getTransmitRequestDao().queryList(null, null, null, null));
            MonitorReporter monitorReporter = new MonitorReporter();
            for (MonitorRecord record : factory.getMonitorDao().queryList(null, null, null, null)) {
                monitorReporter.uploadMonitor(record);
            }
        } catch (Throwable e) {
            Logger2.error(TAG, e);
        }
    }
}
